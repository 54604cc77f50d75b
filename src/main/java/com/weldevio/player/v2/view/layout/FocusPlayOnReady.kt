/*
 * Calls FocusRequester.c on playFocusRequester only when isPlaybackReady returns true; otherwise
 * it does nothing.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.ui.focus.FocusRequester

import com.weldevio.player.v1.core.VideoPlayerState

internal suspend fun focusPlayOnReady(
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester
) {
    if (videoPlayerState.isPlaybackReady()) {
        FocusRequester.c(playFocusRequester)
    }
}
