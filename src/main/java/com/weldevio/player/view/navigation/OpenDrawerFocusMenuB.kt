/*
 * Runs the same steps as openDrawerFocusMenu. canFocus is set to true first, and the drawer state
 * and the three focus requesters are called only after DelayUtils.pause returns.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

suspend fun openDrawerFocusMenuB(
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
    // The requester at appModeState.selectedIndex is called after the menu bar one, so it always
    // gets the last call.
    appModeState.focusRequesters.get(appModeState.selectedIndex).d()

}
