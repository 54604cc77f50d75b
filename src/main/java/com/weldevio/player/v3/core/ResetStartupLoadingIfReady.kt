/*
 * Once the player reports ready, clears the startup loading flag and zeroes the timer start, so
 * later startup waits begin a new count.
 */
package com.weldevio.player.v3.core

import com.weldevio.core.core.player.PlayerHelper
import com.weldevio.core.viewmodel.PlaybackPlayer
import unnamed.PlayerUiState
import unnamed.StateDelegate

fun resetStartupLoadingIfReady(
    viewModel: PlaybackPlayer,
    playerUiState: StateDelegate<PlayerUiState>,
) {
    if (playerUiState.value.isReady) {
        PlayerHelper.setStartupLoading(viewModel.player, false)
        viewModel.startupTimerStart = 0L
    }
}
