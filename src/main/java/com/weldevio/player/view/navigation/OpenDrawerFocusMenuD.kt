/*
 * Runs the same steps as openDrawerFocusMenu. canFocus is set to true and DelayUtils.pause
 * completes before DrawerValue.Open reaches the drawer state and the three focus requesters are
 * called.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

suspend fun openDrawerFocusMenuD(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {

    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.pause()

    // Abrir el drawer
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    menuBarFocusRequester.d()
    // This call comes last and targets the focus requester for the currently selected page, so
    // selectedIndex must be in range.
    appModeState.focusRequesters.get(appModeState.selectedIndex).d()

}
