/*
 * Suspends through DelayUtils.awaitFrame and then 300 ms more before asking the given requester
 * for focus.
 */
package com.weldevio.player.view.dashboard

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import frame.DelayUtils

suspend fun requestSwitchModeFocus(switchModeFocusRequester : FocusRequester ){

    DelayUtils.awaitFrame()
    delay(300L)
    switchModeFocusRequester.requestFocus()
}
