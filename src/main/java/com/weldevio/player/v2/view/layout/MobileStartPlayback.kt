/*
 * Coroutine body that sets the player state to playing, with the received coroutine scope left
 * unused.
 */
package com.weldevio.player.v2.view.layout

import com.weldevio.player.v1.core.VideoPlayerState

import kotlinx.coroutines.CoroutineScope

internal class MobileStartPlayback(private val videoPlayerState: VideoPlayerState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videoPlayerState.setPlaying(true)
    }
}
