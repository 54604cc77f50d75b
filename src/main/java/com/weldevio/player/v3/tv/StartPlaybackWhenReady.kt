/*
 * When the UI state is ready, it waits one frame and then sets the view model to buffering.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.android.awaitFrame
import unnamed.PlayerUiState

suspend fun startPlaybackWhenReady(
    playerUiState: PlayerUiState,
    viewModel: PlaybackPlayer,
) {
    if (!playerUiState.isReady) return
    awaitFrame()
    viewModel.setBuffering(true)
}
