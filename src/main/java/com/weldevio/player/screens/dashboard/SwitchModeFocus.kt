/*
 * Yields via CoroutineYielder, waits 300 ms, then calls d on the given FocusRequester.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.ui.focus.FocusRequester
import coroutines.CoroutineYielder
import kotlinx.coroutines.delay

private suspend fun switchModeFocus(switchModeFocusRequester: FocusRequester) {
    CoroutineYielder.yieldOnce()
    delay(300)
    switchModeFocusRequester.d()
}
