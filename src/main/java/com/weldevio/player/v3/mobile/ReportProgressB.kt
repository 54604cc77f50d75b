/*
 * This computes the watched percentage from the timeline position and duration and passes it to
 * MediaSyncUtils.updateProgress.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import kotlin.math.max

private fun syncProgressFromTimeline(mediaSyncViewModel: MediaSyncViewModel, details: MediaDetail, timeline: StateDelegate<PlaybackTimeline>) {
    // toLong truncates the percentage, so 59999 of 120000 ms gives 49 rather than 50.
    val percent = (timeline.getValue().positionMs / max(1.0, timeline.getValue().durationMs.toDouble())) * 100
    MediaSyncUtils.updateProgress(mediaSyncViewModel, details.mediaId, details.meta.type, percent.toLong())
}
