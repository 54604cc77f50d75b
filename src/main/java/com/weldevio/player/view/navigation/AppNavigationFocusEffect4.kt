/*
 * Suspends through the same sequence under the name AppNavigationFocusEffect4: FocusStateUtils
 * gets true, DelayUtils is awaited, b receives DrawerValue.Open, and a then d are called on the
 * requesters.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.weldevio.core.data.viewmodels.application.AppModeState
import util.DelayUtils

suspend fun AppNavigationFocusEffect4(
    drawerState: DrawerState,
    contentFocusRequester: FocusRequester,
    menuBarFocusRequester: FocusRequester,
    appModeState: AppModeState,
    canFocus: MutableState<Boolean>
) {
    FocusStateUtils.setCanFocus(canFocus, true)
    // Wait before opening the drawer and moving focus
    DelayUtils.awaitDelay()
    drawerState.b(DrawerValue.Open)
    contentFocusRequester.a()
    FocusRequester.d(menuBarFocusRequester)
    // The current appMode must map to a FocusRequester, or the cast throws.
    FocusRequester.d(appModeState.appModeMap[appModeState.appMode] as FocusRequester)
}
