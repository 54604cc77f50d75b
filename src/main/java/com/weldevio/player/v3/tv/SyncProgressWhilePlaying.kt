/*
 * While playing and not ended, it sends a progress percent clamped to 0–100, along with the
 * clamped position and duration in milliseconds.
 */
package com.weldevio.player.v3.tv

import androidx.compose.runtime.State
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import unnamed.PlaybackTimeline
import unnamed.PlayerUiState

fun syncProgressWhilePlaying(
    playerUiState: PlayerUiState,
    mediaSyncViewModel: MediaSyncViewModel,
    timeline: State<PlaybackTimeline>,
) {
    if (!playerUiState.isPlaying || playerUiState.isEnded) return

    // Negative position or duration values are raised to 0 before both the percent and the sync
    // call use them.
    val position = timeline.value.position.coerceAtLeast(0L)
    val duration = timeline.value.duration.coerceAtLeast(0L)
    val percent = (position.toDouble() / duration.coerceAtLeast(1).toDouble() * 100.0)
        .toLong()
        .coerceIn(0L, 100L)

    // Only 1–95 is synced. With a 3000000 ms duration, 30000 gives 1 and is sent, 2900000 gives 96
    // and is skipped, and 0 is skipped.
    if (percent in 1L..95L) {
        MediaSyncUtils.syncPlaybackProgress(
            mediaSyncViewModel = mediaSyncViewModel,
            progressPercent = percent,
            currentMs = position,
            durationMs = duration,
        )
    }
}
