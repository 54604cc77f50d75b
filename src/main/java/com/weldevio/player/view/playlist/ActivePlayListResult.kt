/*
 * Activates the user playlist with the given id: it marks the playlist view model as loading and
 * points it at the playlist's URL. It then sends the playlist's stored fields to the repository as
 * an update, reloads, shows a message and navigates back.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.PlayListRequest
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel

private suspend fun activePlayListResult(
    snackBarHostState: SnackbarHostState,
    notFoundActive: String,
    onBack: () -> Unit,
    playListViewModels: PlaylistViewModel,
    applicationViewModels: ApplicationViewModel,
    waitActive: String,
    playListsFromUser: State<List<Playlist>>,
    id: Long,
) {
    // Only the first match is used, and an id missing from the current list takes the not-found
    // branch.
    val playlist = playListsFromUser.value.filter { it.id == id }

    if (playlist.isEmpty()) {
        // showSnackbar suspends until the message is dismissed, so onBack runs only after that.
        snackBarHostState.showSnackbar(
            message = notFoundActive
        )
        onBack()
        return
    }

    playListViewModels.isLoading.value = true
    playListViewModels.setPlaylistUrl(playlist[0].url)

    // The request copies each field unchanged from the found playlist, and the id is sent as a
    // string.
    applicationViewModels.repository.updatePlaylist(
        id = playlist[0].id.toString(),
        data = PlayListRequest(
            nameCollection = playlist[0].name,
            url = playlist[0].url,
            username = playlist[0].username,
            password = playlist[0].password,
            playListType = playlist[0].type
        )
    )

    playListViewModels.reload()

    snackBarHostState.showSnackbar(
        message = waitActive
    )

    onBack()
}
