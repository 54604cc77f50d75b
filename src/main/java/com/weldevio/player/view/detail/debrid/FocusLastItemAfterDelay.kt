package com.weldevio.player.view.detail.debrid

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import ui.FrameAwaiter

/**
 * Focus is requested only after one frame plus 300 ms more have passed.
 */
internal suspend fun focusLastItemAfterDelay(lastItemFocusRequester: FocusRequester) {
    FrameAwaiter.awaitFrame() // Wait for the next frame before requesting focus
    delay(300)
    lastItemFocusRequester.requestFocus()
}
