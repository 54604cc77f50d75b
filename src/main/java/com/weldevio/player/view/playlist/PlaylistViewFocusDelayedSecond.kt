/*
 * Waits 500 ms and then requests focus, with the same body as requestFocusAfterHalfSecond.
 */
package com.weldevio.player.view.playlist

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfterHalfSecondAgain(forceUpdateFocusRequester: FocusRequester) {
    delay(500)
    forceUpdateFocusRequester.requestFocus()
}
