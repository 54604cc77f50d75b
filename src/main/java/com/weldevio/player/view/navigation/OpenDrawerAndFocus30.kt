/*
 * Opens the navigation drawer and moves focus to the menu entry of the current screen. It
 * suspends, enables focusing through canFocusState and pauses via DelayUtils before changing the
 * drawer. It then issues focus requests in a fixed order.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import timing.DelayUtils

suspend fun openDrawerAndFocus30(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocusState: MutableState<Boolean>
) {
    FocusStateUtils.setCanFocus(canFocusState, true)
    DelayUtils.delay()
    // Open the drawer and move focus to the menu entry of the current screen
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.a()
    menuBarFocusRequester.requestFocus()
    // This request comes after the menu bar request, so focus ends on the entry at selectedIndex.
    // The index must stay within focusRequesters, or the list lookup throws
    // IndexOutOfBoundsException.
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
