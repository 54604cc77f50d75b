/*
 * Refreshes the player state, then focuses the context requester. This runs once per player state
 * instance.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import unnamed.VideoPlayerState

@Composable
private fun PlaybackFocusPrepare(
    videoPlayerState: VideoPlayerState,
    contextFocusRequester: FocusRequester,
) {
    LaunchedEffect(videoPlayerState) {
        // Focus is requested only after refresh returns.
        videoPlayerState.refresh()
        contextFocusRequester.requestFocus()
    }
}
