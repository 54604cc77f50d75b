/*
 * Zeroes the shared startup timer when an error is present and the loading poster is hidden, so
 * the next wait starts a fresh count.
 */
package com.weldevio.player.v3.core

import com.weldevio.core.viewmodel.PlaybackPlayer
import unnamed.PlayerUiState
import unnamed.StateDelegate

fun clearStartupTimerOnError(
    showLoadingPoster: Boolean,
    viewModel: PlaybackPlayer,
    playerUiState: StateDelegate<PlayerUiState>,
) {
    if (!showLoadingPoster && playerUiState.value.error != null) {
        viewModel.startupTimerStart = 0L
    }
}
