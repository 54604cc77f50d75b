/*
 * Clears navigation focus state the same way as the route-29 reset. Then, if the route-31 screen
 * is listed in appModeState.screens, it selects that screen by its position through the view
 * model.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.data.viewmodels.application.AppModeState
import com.weldevio.core.utils.ScreenApplication

fun resetNavigationStates31(
    appModeState: AppModeState,
    applicationViewModel: ApplicationViewModel,
    canFocusState: MutableState<Boolean>,
    isMenuFocusedState: MutableState<Boolean>,
    initOptionState: MutableState<Any?>
) {
    FocusStateUtils.setCanFocus(canFocusState, false)
    FocusStateUtils.setMenuFocused(isMenuFocusedState, false)
    initOptionState.value = null
    // indexOf returns the first match, or -1 when the screen is absent. takeIf turns -1 into null,
    // so selectScreen is skipped. Example: with the screen at position 0, selectScreen(0) still
    // runs, because the check is >= 0.
    appModeState.screens.indexOf(ScreenApplication.ROUTE_31_SCREEN)
        .takeIf { it >= 0 }
        ?.let { applicationViewModel.selectScreen(it) }
}
