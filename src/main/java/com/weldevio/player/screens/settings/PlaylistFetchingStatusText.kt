/*
 * Shows which fetch stage is running and, after kickoff, detects finished work from the three
 * WorkInfo states. It sets statusText first, then marks sawWorkManagerActivity, waits five seconds
 * and calls onDone if the states then match one of three end patterns. This onDone path runs
 * independently of PlaylistFetchingCompletion and does not set fetchCompleted.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo
import com.weldevio.core.utils.DebugLog
import kotlinx.coroutines.delay

private class PlaylistFetchingStatusText(
    private val titleFetchingMedia: String,
    private val descriptionFetchingMedia: String,
    private val pleaseWait: String,
    private val titleFetchingM3u: String,
    private val descriptionFetchingM3u: String,
    private val titleFetchingEpg: String,
    private val descriptionFetchingEpg: String,
    private val loadingHint: String,
    private val onDone: () -> Unit,
    private val mediaWorkState: State<WorkInfo.State?>,
    private val m3uWorkState: State<WorkInfo.State?>,
    private val epgWorkState: State<WorkInfo.State?>,
    private val statusText: MutableState<String>,
    private val kickedOffWork: MutableState<Boolean>,
    private val sawWorkManagerActivity: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        DebugLog.log("StateWorker", "update status media ${mediaWorkState.value}")
        DebugLog.log("StateWorker", "update status m3u ${m3uWorkState.value}")
        DebugLog.log("StateWorker", "update status epg ${epgWorkState.value}")

        val statusFetchingMedia =
            "${titleFetchingMedia}\n${descriptionFetchingMedia}\n${pleaseWait}"
        val statusFetchingM3u =
            "${titleFetchingM3u}\n${descriptionFetchingM3u}\n${pleaseWait}"
        val statusFetchingEpg =
            "${titleFetchingEpg}\n${descriptionFetchingEpg}\n${pleaseWait}"

        // Priority is media, then m3u, then epg: if media and m3u are both RUNNING the media text
        // is shown; with nothing running, loadingHint is shown.
        val status =
            when {
                mediaWorkState.value === WorkInfo.State.RUNNING -> statusFetchingMedia
                m3uWorkState.value === WorkInfo.State.RUNNING -> statusFetchingM3u
                epgWorkState.value === WorkInfo.State.RUNNING -> statusFetchingEpg
                else -> loadingHint
            }

        statusText.value = status

        if (!kickedOffWork.value) return
        // Only media and m3u count as activity; an epg state alone does not set the flag that
        // PlaylistFetchingCompletion waits for.
        if (mediaWorkState.value !== null || m3uWorkState.value !== null) {
            sawWorkManagerActivity.value = true
        }
        delay(5000)

        // Read after the delay, so these reflect the states five seconds after the call.
        val dualM3uSucceeded =
            mediaWorkState.value === WorkInfo.State.SUCCEEDED &&
                m3uWorkState.value === WorkInfo.State.SUCCEEDED &&
                epgWorkState.value === WorkInfo.State.ENQUEUED
        // Media record gone, m3u finished either way, epg still queued.
        val mediaCleaned =
            mediaWorkState.value === null &&
                (
                    m3uWorkState.value === WorkInfo.State.FAILED ||
                        m3uWorkState.value === WorkInfo.State.SUCCEEDED
                ) &&
                epgWorkState.value === WorkInfo.State.ENQUEUED
        // Media and m3u records both gone, epg queued or failed.
        val cleanedUp =
            mediaWorkState.value === null &&
                m3uWorkState.value === null &&
                (
                    epgWorkState.value === WorkInfo.State.ENQUEUED ||
                        epgWorkState.value === WorkInfo.State.FAILED
                )
        // Each pattern ends the same way; states matching none return without calling onDone.
        when {
            dualM3uSucceeded -> onDone()
            mediaCleaned -> onDone()
            cleanedUp -> onDone()
        }
    }
}
