/*
 * Waits a frame, then focuses the timeline row at timeLine unless fullscreen.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

suspend fun focusTimeline(
    isFullScreen: Boolean,
    timelineFocusRequesters: List<FocusRequester>,
    timeLine: Int,
) {
    awaitFrame()
    if (!isFullScreen) {
        // timeLine must index the list.
        timelineFocusRequesters[timeLine].requestFocus()
    }
}
