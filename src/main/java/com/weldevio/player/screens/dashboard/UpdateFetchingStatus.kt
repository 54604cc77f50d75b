/*
 * Chooses the fetching title, description and combined status text from the media and EPG work
 * states. Media takes precedence over EPG, and loadingHint is used when neither is RUNNING.
 */
package com.weldevio.player.screens.dashboard

import androidx.work.WorkInfo
import unnamed.JobDelegate
import unnamed.PlaylistsDelegate

internal suspend fun updateFetchingStatus(
    titleFetchingMedia: String,
    titleFetchingEpg: String,
    loadingHint: String,
    descriptionFetchingMedia: String,
    descriptionFetchingEpg: String,
    pleaseWait: String,
    statusText: JobDelegate,
    mediaWorkState: PlaylistsDelegate,
    epgWorkState: PlaylistsDelegate,
    titleFetching: JobDelegate,
    descriptionFetching: JobDelegate,
) {
    // An empty status text leaves all three delegates unchanged.
    if ((statusText.value as String).isEmpty())
        return

    // A null state is handled like any state other than RUNNING.
    val media = mediaWorkState.value as WorkInfo.State?
    val epg = epgWorkState.value as WorkInfo.State?

    titleFetching.value = when {
        media == WorkInfo.State.RUNNING -> titleFetchingMedia
        epg == WorkInfo.State.RUNNING -> titleFetchingEpg
        else -> loadingHint
    }

    descriptionFetching.value = when {
        media == WorkInfo.State.RUNNING -> descriptionFetchingMedia
        epg == WorkInfo.State.RUNNING -> descriptionFetchingEpg
        else -> loadingHint
    }

    // For example, media RUNNING joins the media title, media description and pleaseWait with
    // newlines, whatever the EPG state is.
    statusText.value = when {
        media == WorkInfo.State.RUNNING ->
            titleFetchingMedia + "\n" + descriptionFetchingMedia + "\n" + pleaseWait

        epg == WorkInfo.State.RUNNING ->
            titleFetchingEpg + "\n" + descriptionFetchingEpg + "\n" + pleaseWait

        else -> loadingHint
    }
}
