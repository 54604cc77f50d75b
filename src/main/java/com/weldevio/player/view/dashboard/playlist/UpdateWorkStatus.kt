/*
 * Records whether the media or M3U work has been seen running and builds the status text from the
 * work states. The flags it sets are the ones completeLoadingIfReady needs before it finishes.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo

internal fun updateWorkStatus(
    titleFetchingMedia: String,
    descriptionFetchingMedia: String,
    pleaseWait: String,
    titleFetchingM3u: String,
    descriptionFetchingM3u: String,
    titleFetchingEpg: String,
    descriptionFetchingEpg: String,
    loadingHint: String,
    mediaWorkState: State<WorkInfo.State?>,
    sawMediaRunning: MutableState<Boolean>,
    m3uWorkState: State<WorkInfo.State?>,
    sawM3uRunning: MutableState<Boolean>,
    epgWorkState: State<WorkInfo.State?>,
    statusText: MutableState<String>,
) {
    // These flags are only set here and never cleared here, so they stay true after the work stops
    // running.
    if (mediaWorkState.value == WorkInfo.State.RUNNING) sawMediaRunning.value = true
    if (m3uWorkState.value == WorkInfo.State.RUNNING) sawM3uRunning.value = true
    // The checks run in the order media, then M3U, then EPG. For example, if media and EPG are
    // both running, the media text is shown.
    statusText.value = when {
        mediaWorkState.value == WorkInfo.State.RUNNING ->
            "$titleFetchingMedia\n$descriptionFetchingMedia\n$pleaseWait"
        m3uWorkState.value == WorkInfo.State.RUNNING ->
            "$titleFetchingM3u\n$descriptionFetchingM3u\n$pleaseWait"
        epgWorkState.value == WorkInfo.State.RUNNING ->
            "$titleFetchingEpg\n$descriptionFetchingEpg\n$pleaseWait"
        else -> loadingHint
    }
}
