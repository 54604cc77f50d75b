/*
 * Moves focus to the play control when playback is running or func holds any value other than -1.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import unnamed.VideoPlayerState
import unnamed.yieldOnce

@Composable
private fun PlaybackPlayFocus(
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
    func: MutableIntState,
) {
    // Either key changing restarts the check. For example, func going from -1 to 2 while paused
    // still refocuses play, but pausing with func at -1 does not.
    LaunchedEffect(videoPlayerState.isPlaying(), func.intValue) {
        if (videoPlayerState.isPlaying() || func.intValue != -1) {
            yieldOnce()
            playFocusRequester.requestFocus()
        }
    }
}
