/*
 * This turns the timeline position into a whole percentage of the duration and reports it through
 * MediaSyncUtils.updateProgress for this media.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import kotlin.math.max

private fun reportProgressFromTimeline(mediaSyncViewModel: MediaSyncViewModel, details: MediaDetail, timeline: StateDelegate<PlaybackTimeline>) {
    // max(1.0, ...) prevents division by zero; for example, 30000 of 120000 ms gives 25.
    val percent = (timeline.getValue().positionMs / max(1.0, timeline.getValue().durationMs.toDouble())) * 100
    MediaSyncUtils.updateProgress(mediaSyncViewModel, details.mediaId, details.meta.type, percent.toLong())
}
