/*
 * While media is playing and not finished, this computes a clamped watched percentage and syncs
 * position and duration only for partially watched items.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import kotlin.math.max

private fun reportSyncProgress(playerUiState: PlayerUiState, mediaSyncViewModel: MediaSyncViewModel, timeline: StateDelegate<PlaybackTimeline>) {
    if (!playerUiState.isPlaying || playerUiState.isFinished) return

    val position = timeline.getValue().positionMs.coerceAtLeast(0L)
    val duration = timeline.getValue().durationMs.coerceAtLeast(0L)

    // A zero duration divides by 1, so the percentage becomes 0 and the item is skipped.
    val percent = ((position / max(1.0, duration.toDouble())) * 100).toLong().coerceIn(0, 100)

    // Only sync a partially watched item
    if (percent in 1..95) {
        MediaSyncUtils.syncProgress(mediaSyncViewModel, percent, position, duration)
    }
}
