/*
 * It records watch progress for the media id and type as a whole-number percent of position over
 * duration.
 */
package com.weldevio.player.v3.tv

import androidx.compose.runtime.State
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import unnamed.MediaDetail
import unnamed.PlaybackTimeline

fun saveProgressAfterSeek(
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    timeline: State<PlaybackTimeline>,
) {
    // Duration is clamped to at least 1 to avoid dividing by zero. toLong truncates, so 45500 of
    // 100000 ms gives 45.
    val progressPercent = timeline.value.position.toDouble() / timeline.value.duration.coerceAtLeast(1).toDouble() * 100.0
    MediaSyncUtils.recordWatchProgress(mediaSyncViewModel, details.mediaId, details.meta.type, progressPercent.toLong())
}
