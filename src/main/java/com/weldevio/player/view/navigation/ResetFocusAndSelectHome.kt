/*
 * Turns off focus and menu focus and clears initOption, then selects HOME through the view model
 * when HOME is among appModeState.modes.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.utils.ScreenApplication

internal suspend fun resetFocusAndSelectHome(
    appModeState: AppModeState,
    applicationViewModels: ApplicationViewModel,
    canFocus: MutableState<Boolean>,
    isMenuFocused: MutableState<Boolean>,
    initOption: MutableState<ScreenApplication?>,
) {
    FocusStateUtils.setCanFocus(canFocus, false)
    FocusStateUtils.setMenuFocused(isMenuFocused, false)
    initOption.value = null
    val indexHome = appModeState.modes.indexOf(ScreenApplication.HOME)
    // indexOf returns -1 when HOME is absent, so nothing is selected; if HOME is the third mode,
    // selectMode receives 2.
    if (indexHome >= 0) {
        applicationViewModels.selectMode(indexHome)
    }
}
