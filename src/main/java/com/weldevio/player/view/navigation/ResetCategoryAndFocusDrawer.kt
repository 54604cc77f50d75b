/*
 * Clears the stored category, then sets canFocus, awaits DelayUtils, calls b on the drawer with
 * Open, and uses the content, menu bar and current-mode requesters in that order.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.weldevio.core.data.viewmodels.application.AppModeState
import timing.DelayUtils

@OptIn(ExperimentalTvMaterial3Api::class)
suspend fun resetCategoryAndFocusDrawer(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    initCat: MutableState<Any?>,
    canFocus: MutableState<Boolean>
) {
    // The category is nulled before the suspension, so anything reading it during the delay
    // already sees null.
    initCat.value = null
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.await()
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    FocusRequester.d(menuBarFocusRequester)
    // with current focus
    FocusRequester.d(appModeState.focusRequesters[appModeState.currentIndex])
}
