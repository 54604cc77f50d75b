package com.weldevio.player.v2.view.layout

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import unnamed.CoroutineYielder

suspend fun restoreMainFocus(
    focusRequesters: List<FocusRequester>,
    restoreFocusIndex: Int
) {
    // Waits a frame plus 300 ms so the requesters are attached before focus is requested.
    CoroutineYielder.yieldFrame()
    delay(300)
    val targetRequester = focusRequesters.getOrNull(restoreFocusIndex)
    // Falls back to the first requester when the index is out of range
    if (targetRequester != null) {
        targetRequester.requestFocus()
    } else {
        // Requires at least one requester; an empty list throws here.
        focusRequesters[0].requestFocus()
    }
}
