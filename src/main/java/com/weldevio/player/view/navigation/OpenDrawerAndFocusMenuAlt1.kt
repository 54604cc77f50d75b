/*
 * Opens the drawer and passes focus down a chain: the content requester via a(), then the menu
 * bar, then the requester at appModeState.selectedIndex, which keeps focus because it is asked
 * last.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

internal suspend fun openDrawerAndFocusMenuAlt1(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>,
) {
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.settle()
    // Runs only after settle() returns, so the drawer opens once canFocus has been passed true.
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.a()
    menuBarFocusRequester.requestFocus()
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
