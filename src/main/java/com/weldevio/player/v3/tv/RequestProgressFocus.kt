/*
 * It waits one frame, then always requests focus on the progress requester.
 */
package com.weldevio.player.v3.tv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

suspend fun requestProgressFocus(
    progressFocusRequester: FocusRequester,
) {
    awaitFrame()
    progressFocusRequester.requestFocus()
}
