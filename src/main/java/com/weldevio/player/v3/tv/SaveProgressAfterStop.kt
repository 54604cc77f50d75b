/*
 * At stop, it records watch progress for the media's id and type as a whole-number percent of
 * position over duration.
 */
package com.weldevio.player.v3.tv

import androidx.compose.runtime.State
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import kotlin.math.max
import unnamed.MediaDetail
import unnamed.PlaybackTimeline

fun saveProgressAfterStop(
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    timeline: State<PlaybackTimeline>,
) {
    // max(1L, …) guards against a zero duration. With position 0 and duration 0, the percent is 0.
    // Truncation turns 99.9 into 99.
    val percent = (timeline.value.position.toDouble() / max(1L, timeline.value.duration)) * 100.0
    MediaSyncUtils.recordWatchProgress(mediaSyncViewModel, details.mediaId, details.meta.type, percent.toLong())
}
