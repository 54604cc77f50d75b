/*
 * Builds the status text shown while playlist work runs, from the two work states and the given
 * strings.
 */
package com.weldevio.player.screens.settings.playlists

import androidx.work.WorkInfo
import unnamed.JobDelegate
import unnamed.PlaylistsDelegate

internal fun playlistFetchingStatus(titleFetchingMedia: String, descriptionFetchingMedia: String, pleaseWait: String, titleFetchingEpg: String, descriptionFetchingEpg: String, loadingHint: String, mediaWorkState: PlaylistsDelegate, epgWorkState: PlaylistsDelegate, statusText: JobDelegate) {
    // A running media fetch takes precedence, so if both are RUNNING the media title, description
    // and pleaseWait appear, each on its own line; any other states show loadingHint.
    statusText.value = when {
        mediaWorkState.value == WorkInfo.State.RUNNING -> "$titleFetchingMedia\n$descriptionFetchingMedia\n$pleaseWait"
        epgWorkState.value == WorkInfo.State.RUNNING -> "$titleFetchingEpg\n$descriptionFetchingEpg\n$pleaseWait"
        else -> loadingHint
    }
}
