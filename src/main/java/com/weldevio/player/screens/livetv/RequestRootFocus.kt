/*
 * Requests focus on the root node only when the player spans the full width, then on the play
 * control too if video is playing. Success and failure are both logged.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.Logger
import com.weldevio.player.v1.core.VideoPlayerState
import yielding.CoroutineYielder

internal suspend fun requestRootFocus(
    widthFraction: Float,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
) {
    // The 0.999 threshold lets a fraction just short of 1 count as full width. Anything smaller
    // skips focus entirely.
    if (widthFraction >= 0.999f) {
        // Suspend once before requesting focus.
        CoroutineYielder.yieldNow()

        // An IllegalStateException from either request is logged and swallowed, so the second
        // request is skipped if the first throws.
        try {
            focusRequester.requestFocus()
            if (videoPlayerState.isPlaying) {
                playFocusRequester.requestFocus()
            }
            Logger.info(
                "INIT",
                "playerLayer: root focus requested (widthFraction=$widthFraction)",
            )
        } catch (_: IllegalStateException) {
            Logger.info(
                "INIT",
                "playerLayer: root focus request failed (node not ready)",
            )
        }
    }
}
