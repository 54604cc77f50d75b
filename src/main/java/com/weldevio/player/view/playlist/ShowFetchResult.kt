/*
 * Shows the fetched entity's message in a snackbar, then on the exact success text loads the first
 * active user playlist and calls onDone.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.weldevio.core.models.application.Playlist
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

private suspend fun showFetchResult(
    snackBarHostState: SnackbarHostState,
    playListViewModel: PlayListViewModel,
    onDone: () -> Unit,
    playlist: State<PlayListEntityModel?>,
    playListsFromUser: State<List<Playlist>>,
) {
    // Suspends until the snackbar is dismissed; a null entity shows an empty message.
    snackBarHostState.showSnackbar(playlist.value?.message ?: "")

    // Any other message, including null, skips loading and onDone.
    if (playlist.value?.message == "Fetch data successfully") {
        playListsFromUser.value.filter { it.isActive }.apply {
            if (isNotEmpty()) {
                playListViewModel.loadPlaylist(get(0).url)
            }
        }

        onDone()
    }
}
