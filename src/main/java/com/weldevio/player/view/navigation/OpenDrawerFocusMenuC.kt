/*
 * Runs the same steps as openDrawerFocusMenu. canFocus is turned on before the pause, and the
 * drawer and focus calls run only after DelayUtils.pause returns.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

suspend fun openDrawerFocusMenuC(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {

    FocusStateUtils.setCanFocus(canFocus, true)

    DelayUtils.pause()

    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    menuBarFocusRequester.d()
    // Uses selectedIndex from appModeState to choose the final requester, so that index must exist
    // in focusRequesters.
    appModeState.focusRequesters.get(appModeState.selectedIndex).d()

}
