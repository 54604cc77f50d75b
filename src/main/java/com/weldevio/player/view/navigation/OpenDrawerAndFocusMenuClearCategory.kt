/*
 * Sets the held category to null, then enables focus, waits, opens the drawer and requests focus
 * on the content, the menu bar and finally the selected menu item.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

/**
 * Opens the drawer, focuses the menu, and clears the selected category.
 */
suspend fun openDrawerAndFocusMenuClearCategory(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    initCat: MutableState<Any?>,
    canFocus: MutableState<Boolean>
) {
    // The category is cleared before the suspending delay, so it is already null while the delay
    // runs.
    initCat.value = null
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.awaitDelay()
    drawerState.setValue(DrawerValue.Open)
    contentFocusRequester.requestFocus()
    menuBarFocusRequester.requestFocus()
    // Throws if selectedIndex lies outside focusRequesters.
    appModeState.focusRequesters[appModeState.selectedIndex].requestFocus()
}
