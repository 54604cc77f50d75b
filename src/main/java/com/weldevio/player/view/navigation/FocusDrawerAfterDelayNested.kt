/*
 * Runs the same steps as focusDrawerAfterDelay: focus is allowed again, DelayUtils is awaited, the
 * drawer gets b with Open, and the requesters are used content first, then menu bar, then current
 * mode.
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
suspend fun focusDrawerAfterDelayNested(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {
    // canFocus is set before the suspension, so it is already true even if the call never resumes.
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.await()
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    FocusRequester.d(menuBarFocusRequester)
    // with current focus
    FocusRequester.d(appModeState.focusRequesters[appModeState.currentIndex])
}
