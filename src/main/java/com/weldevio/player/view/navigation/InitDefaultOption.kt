/*
 * Brings navigation to its default state by clearing both focus flags, choosing the first main
 * option only when none is stored, and selecting the MAIN screen when the mode lists it.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.MovieDatabaseViewModel
import com.weldevio.core.utils.ScreenApplication
import menu.MenuOption
import menu.MenuOptions

fun initDefaultOption(
    theMovieDatabaseViewModel: MovieDatabaseViewModel,
    appModeState: AppModeState,
    applicationViewModel: ApplicationViewModel,
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<MenuOption?>
) {
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    // An existing option is kept, so repeated calls neither overwrite it nor call selectOption
    // again, and first() throws if the list is empty.
    if (initOption.value == null) {
        initOption.value = MenuOptions.mainOptions.first()
        theMovieDatabaseViewModel.selectOption(initOption.value!!.id.toString())
    }
    // indexOf gives -1 when MAIN is absent, and then no screen is selected.
    val index = appModeState.screens.indexOf(ScreenApplication.MAIN)
    if (index >= 0) applicationViewModel.selectScreen(index)
}
