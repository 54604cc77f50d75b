/*
 * Coroutine body that marks the shared player state as playing and ignores the scope it is given.
 */
package com.weldevio.player.v2.view.layout

import com.weldevio.player.v1.core.VideoPlayerState

import kotlinx.coroutines.CoroutineScope

internal class LiveMobileStartPlayback(private val videoPlayerState: VideoPlayerState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videoPlayerState.setPlaying(true)
    }
}
