/*
 * Re-enables focus and awaits DelayUtils while suspended, then calls b on the drawer with Open and
 * passes the content, menu bar and current-mode requesters on in that order.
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
suspend fun focusDrawerAfterDelay(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {
    FocusStateUtils.setCanFocus(canFocus, true)
    DelayUtils.await()
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    // The current-mode requester comes last, picked from focusRequesters by currentIndex, and an
    // index outside that list throws.
    FocusRequester.d(menuBarFocusRequester)
    // with current focus
    FocusRequester.d(appModeState.focusRequesters[appModeState.currentIndex])
}
