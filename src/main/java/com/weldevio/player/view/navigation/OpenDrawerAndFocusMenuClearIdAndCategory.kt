/*
 * Sets both the held ID and category to null, then enables focus, awaits the delay, opens the
 * drawer and moves focus through the content and the menu bar to the selected menu entry.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

/**
 * Opens the drawer, focuses the menu, and clears both the selected ID and category.
 */
suspend fun openDrawerAndFocusMenuClearIdAndCategory(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    initId: MutableState<Any?>,
    initCat: MutableState<Any?>,
    canFocus: MutableState<Boolean>
) {
    // Both values are reset before the suspension, so neither keeps its old value during the
    // delay.
    initId.value = null
    initCat.value = null
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.awaitDelay()
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.requestFocus()
    menuBarFocusRequester.requestFocus()
    // selectedIndex must index into focusRequesters, or this throws.
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
