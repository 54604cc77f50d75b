/*
 * Opens the drawer for search: it marks that the search input should take focus and clears the
 * remembered grid index, then enables focus, settles, opens the drawer and focuses the selected
 * mode.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

internal suspend fun openDrawerAndFocusSearch(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    pendingSearchShouldFocusInput: MutableState<Boolean>,
    lastSearchSelectedGridIndex: MutableIntState,
    canFocus: MutableState<Boolean>,
) {
    // Set before any suspension, so the flag is already in place when the drawer opens.
    pendingSearchShouldFocusInput.value = true
    // -1 is a position no grid index can hold, so it marks the stored index as cleared.
    lastSearchSelectedGridIndex.intValue = -1
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.settle()
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.a()
    menuBarFocusRequester.requestFocus()
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
