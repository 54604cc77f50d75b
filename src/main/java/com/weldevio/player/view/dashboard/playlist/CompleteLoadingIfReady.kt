/*
 * Finishes playlist loading only once. It waits until the media and M3U work have both succeeded
 * after each was seen running, and until some content exists. Then it sets fetchCompleted, loads
 * the active playlist's URL if there is one, and calls onDone.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.WorkInfo
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal fun completeLoadingIfReady(
    playListViewModel: PlaylistViewModel,
    onDone: () -> Unit,
    fetchCompleted: MutableState<Boolean>,
    categories: State<List<Any>>,
    movieItem: State<Number>,
    seriesItem: State<Number>,
    liveItem: State<Number>,
    mediaWorkState: State<WorkInfo.State?>,
    m3uWorkState: State<WorkInfo.State?>,
    sawMediaRunning: MutableState<Boolean>,
    sawM3uRunning: MutableState<Boolean>,
    playListsFromUser: State<List<Playlist>>,
) {
    // Returns early once completion has been recorded, so onDone is not called again while the
    // flag stays true.
    if (fetchCompleted.value == true) return

    val hasContent = categories.value.isNotEmpty()
            || movieItem.value.toLong() > 0
            || seriesItem.value.toLong() > 0
            || liveItem.value.toLong() > 0

    // The saw-running flags stop a SUCCEEDED state left over from an earlier run from ending
    // loading before the new work has run.
    if (mediaWorkState.value == WorkInfo.State.SUCCEEDED
        && m3uWorkState.value == WorkInfo.State.SUCCEEDED
        && sawMediaRunning.value
        && sawM3uRunning.value
        && hasContent
    ) {
        fetchCompleted.value = true
        val activePlaylist = playListsFromUser.value.firstOrNull { it.isActive }
        if (activePlaylist != null) {
            val url = activePlaylist.url
            playListViewModel.playlistSource.load(url)
        }
        onDone()
    }
}
