/*
 * Turns focus on through FocusStateUtils, waits on DelayUtils, opens the drawer and then issues
 * focus requests in a fixed order. It must run inside a coroutine because of the awaited delay.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

/**
 * Opens the drawer and focuses the menu bar.
 */
suspend fun openDrawerAndFocusMenu(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.awaitDelay()
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.requestFocus()
    // Each request moves focus on in turn, so focus ends on the selected menu entry requested
    // below.
    menuBarFocusRequester.requestFocus()
    // Precondition: selectedIndex must be a valid index into focusRequesters, or this lookup
    // throws.
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
