/*
 * Polls the player every second, copying its play-when-ready flag and position into the UI state
 * until the scope is cancelled.
 */
package com.weldevio.player.v3.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

suspend fun PlayerViewModel.updatePosition(scope: CoroutineScope) {
    while (true) {
        // Throws once the scope is cancelled, which is the only exit from the endless loop.
        scope.coroutineContext.ensureActive()
        _uiState.update {
            it.copy(
                playWhenReady = exoPlayer.value?.playWhenReady ?: false,
                currentPosition = exoPlayer.value?.currentPosition ?: 0L
            )
        }
        delay(1.seconds)
    }
}
