/*
 * Calls f on the list state with 0 and then awaits FrameAwaiter.awaitFrame. Only after that wait
 * does it pass the play requester to FocusRequester.c.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import frame.FrameAwaiter

suspend fun scrollToPlayAndFocus(
    state: LazyListState,
    playFocusRequester: FocusRequester
) {
    state.f(0)
    FrameAwaiter.awaitFrame()
    FocusRequester.c(
        playFocusRequester
    )
}
