/*
 * Sleeps for whatever is left of the shared startup budget, starting the timer if it is zero.
 * Unlike the playlist variant, it never switches sources.
 */
package com.weldevio.player.v3.core

import android.os.SystemClock
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import unnamed.PlayerUiState
import unnamed.StateDelegate

/**
 * 启动/切源后检查是否在超时前出画；未出画则结束启动超时。
 */
suspend fun awaitStartupTimeout(
    showLoadingPoster: Boolean,
    viewModel: PlaybackPlayer,
    playerUiState: StateDelegate<PlayerUiState>,
) {
    if (!showLoadingPoster || playerUiState.value.hasStartedPlayback) return
    if (viewModel.startupTimerStart == 0L) {
        viewModel.startupTimerStart = SystemClock.elapsedRealtime()
    }
    val remaining = viewModel.startupTimeoutRemaining()
    // If the budget is already spent, the timeout ends at once without suspending.
    if (remaining <= 0L) {
        viewModel.finishStartupTimeout()
        return
    }
    delay(remaining)
    val latest = viewModel.player.stateHolder.stateFlow.value
    if (!latest.isReady && latest.error == null && !latest.hasStartedPlayback) {
        viewModel.finishStartupTimeout()
    }
}
