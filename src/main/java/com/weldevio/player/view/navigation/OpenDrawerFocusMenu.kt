/*
 * Turns focus on, waits for DelayUtils.pause to return, then passes DrawerValue.Open to the drawer
 * state and calls the content, menu bar and selected-page focus requesters in that fixed order.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

suspend fun openDrawerFocusMenu(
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
    // selectedIndex picks the requester that gets the last call, so it has to be a valid index
    // into focusRequesters.
    appModeState.focusRequesters.get(appModeState.selectedIndex).d()

}
