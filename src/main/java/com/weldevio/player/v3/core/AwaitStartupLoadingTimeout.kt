/*
 * Waits out the startup loading window for a playlist source that has a URL or pending source but
 * has not begun playing. It then either ends the startup timeout or moves on to the next source.
 * The timer start is stored on the view model, set once and shared by later calls, and the time
 * left comes from startupTimeoutRemaining.
 */
package com.weldevio.player.v3.core

import android.os.SystemClock
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import kotlin.math.min
import unnamed.LibassPipeline
import unnamed.PlayerUiState
import unnamed.StateDelegate

suspend fun awaitStartupLoadingTimeout(
    showLoadingPoster: Boolean,
    viewModel: PlaybackPlayer,
    playerUiState: StateDelegate<PlayerUiState>,
    activePlaySourceKind: StateDelegate<String>,
) {
    if (!showLoadingPoster || playerUiState.value.hasStartedPlayback) return
    // 仅 PLAYLIST 来源在此计时
    if (activePlaySourceKind.value != "PLAYLIST") return
    val hasActiveSource =
        !playerUiState.value.url.isNullOrBlank() || playerUiState.value.hasPendingSource
    if (!hasActiveSource) return
    // Zero means no timer is running; an existing start is kept, so repeated calls share one
    // deadline.
    if (viewModel.startupTimerStart == 0L) {
        viewModel.startupTimerStart = SystemClock.elapsedRealtime()
    }
    val sourceKind = activePlaySourceKind.value
    val remaining = viewModel.startupTimeoutRemaining()
    val effectiveRemaining = when {
        remaining <= 0L -> 0L
        // Each wait is capped at 20 s: with 45 000 ms remaining it sleeps 20 000 ms, leaving
        // budget for a later source.
        sourceKind == "PLAYLIST" -> min(20_000L, remaining)
        else -> remaining
    }
    if (effectiveRemaining <= 0L) {
        viewModel.finishStartupTimeout()
        return
    }
    delay(effectiveRemaining)
    val latest = viewModel.player.stateHolder.stateFlow.value
    // If the player is ready, has an error or has started playback after the wait, startup is
    // settled and nothing more is done.
    if (latest.isReady || latest.error != null || latest.hasStartedPlayback) return
    val leftover = viewModel.startupTimeoutRemaining()
    if (leftover <= 0L) {
        viewModel.finishStartupTimeout()
    } else {
        // 超时后尝试下一源
        if (viewModel.player.isReleased) return
        val probe = viewModel.player.stateHolder.stateFlow.value
        if (probe.isReady || probe.error != null || probe.hasStartedPlayback) return
        if (viewModel.startupTimeoutRemaining() <= 0L) {
            viewModel.finishStartupTimeout()
            return
        }
        LibassPipeline.log("Player", "startup loading attempt timeout — auto try next source")
        viewModel.tryNextSource()
        viewModel.reportPlaybackEvent("startup_loading_ux_timeout", sampleLog = true)
    }
}
