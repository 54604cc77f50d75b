/*
 * Runs the focus sequence without an app mode: canFocus through FocusStateUtils, the shared delay,
 * b with DrawerValue.Open, then a on the content requester.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import util.DelayUtils

suspend fun AppNavigationFocusEffect(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    canFocus: MutableState<Boolean>
) {
    FocusStateUtils.setCanFocus(canFocus, true)
    // Wait before opening the drawer and moving focus
    DelayUtils.awaitDelay()
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    // The menu bar requester's d call is the last step.
    FocusRequester.d(menuBarFocusRequester)
}
