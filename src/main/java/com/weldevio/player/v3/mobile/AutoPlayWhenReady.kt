/*
 * Once the player is ready, this starts playback, but only if the UI state has autoplay enabled.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.viewmodel.PlaybackPlayer

private suspend fun autoPlayWhenReady(playerUiState: PlayerUiState, viewModel: PlaybackPlayer) {
    if (!playerUiState.autoPlay) return
    awaitReady()
    viewModel.setPlayWhenReady(true)
}
