/*
 * Coroutine body that starts playback only when the playback state is not already playing. In that
 * case it first passes -1 to setFunc with the held delegate, then sets the player state to
 * playing.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.g1_2

import com.weldevio.player.v1.core.VideoPlayerState

import kotlinx.coroutines.CoroutineScope

import playback.PlaybackState

internal class MobileStartPlaybackIfIdle(
    private val state: PlaybackState,
    private val videoPlayerState: VideoPlayerState,
    private val funcDelegate: g1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.isPlaying) return
        setFunc(funcDelegate, -1)
        videoPlayerState.setPlaying(true)
    }
}
