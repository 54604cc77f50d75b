/*
 * Sets playback state 5 on the player, then calls FocusRequester.c on contextFocusRequester, in
 * that order.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.ui.focus.FocusRequester

import com.weldevio.player.v1.core.VideoPlayerState

internal suspend fun focusContextOnStateFive(
    videoPlayerState: VideoPlayerState,
    contextFocusRequester: FocusRequester
) {
    videoPlayerState.setPlaybackState(5)
    FocusRequester.c(contextFocusRequester)
}
