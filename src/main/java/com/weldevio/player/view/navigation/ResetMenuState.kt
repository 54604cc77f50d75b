/*
 * Returns the menu to its starting state. It turns off canFocus and menu focus, clears initOption,
 * and selects the HOME page if pages contains it.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication

suspend fun resetMenuState(
    appModeState: AppModeState,
    applicationViewModels: ApplicationViewModel,
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<in Nothing?>
){
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    initOption.value = null
    // indexOf gives the first match or -1. With HOME second in pages this is 1, and -1 skips
    // selectPage.
    val idxInicio = appModeState.pages.indexOf(ScreenApplication.HOME)
    if (idxInicio >= 0) applicationViewModels.selectPage(idxInicio)

}
