/*
 * Deletes a playlist the user owns. It looks up the id in the current playlist state, cancels the
 * WorkManager jobs keyed by its URL, removes the local rows by URL, deletes it from the repository
 * by id, then refreshes stream links and goes back.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.work.WorkManager
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlayListViewModel

private suspend fun deletePlayList(
    playListId: Long,
    snackBarHostState: SnackbarHostState,
    onBack: () -> Unit,
    playListViewModel: PlayListViewModel,
    applicationViewModel: ApplicationViewModel,
    playListsFromUser: State<List<Playlist>>
) {
    // filter keeps every match, but only the first match's url and id are used below. An unknown
    // id shows a message and returns without touching work or storage.
    val playList = playListsFromUser.value.filter { it.id == playListId }
    if (playList.isEmpty()) {
        snackBarHostState.showSnackbar("Playlist not found")
        onBack()
        return
    }
    playListViewModel.run {

        val playlistUrl = playList[0].url
        // Cancel the background work tied to this playlist before removing it locally
        WorkManager.getInstance(context).run {
            this.cancelUniqueWork(playlistUrl)
            this.cancelUniqueWork("$playlistUrl-m3u")
            this.cancelAllWorkByTag("$playlistUrl-epg")
        }
        playlistDao.deleteByUrl(playlistUrl)
    }
    applicationViewModel.playlistRepository.deletePlaylist(
        id = playList[0].id.toString()
    )
    playListViewModel.refreshStreamLinks()
    snackBarHostState.showSnackbar("Start delete playlist")
    onBack()
}
