/*
 * Starts a refresh of the user playlist with the given id. It finds the stored playlist entity
 * with the same URL and resets the view model's progress state if that playlist is active. It then
 * asks the repository to update the entity, shows a start message and navigates back.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel

private suspend fun updatePlayListResult(
    snackBarHostState: SnackbarHostState,
    notFound: String,
    onBack: () -> Unit,
    playListViewModels: PlaylistViewModel,
    startUpdate: String,
    playListsFromUser: State<List<Playlist>>,
    id: Long,
) {
    val playlist = playListsFromUser.value.filter { it.id == id }

    if (playlist.isEmpty()) {
        snackBarHostState.showSnackbar(
            message = notFound
        )
        onBack()
        return
    }

    // Entities are matched by URL, not by id.
    val filteredPlaylists = playListViewModels.playlistEntities.value
        .filter { it.url == playlist[0].url }

    // If no entity matches, no update is requested, but the start message still shows.
    if (filteredPlaylists.isNotEmpty()) {
        // Reset the loading state when the active playlist is being refreshed
        if (playlist[0].isActive) {
            playListViewModels.playlistDetails.value = mutableMapOf()
            playListViewModels.isLoading.value = true
            playListViewModels.progress.value = 0L
            playListViewModels.playlistDetails.value = mutableMapOf()
        }

        // Only the first URL match is updated.
        playListViewModels.repository.update(filteredPlaylists[0], true)
    }

    snackBarHostState.showSnackbar(
        message = startUpdate
    )

    onBack()
}
