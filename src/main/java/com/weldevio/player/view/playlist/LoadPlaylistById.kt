/*
 * Passes the url of the user's playlist with a matching id to the view model's playlist updater.
 */
package com.weldevio.player.view.playlist

import androidx.compose.runtime.State

import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlayListViewModel

private fun loadPlaylistById(
    id: Long,
    playListViewModel: PlayListViewModel,
    playListsFromUser: State<List<Playlist>>
) {
    if (id != -1L) {
        playListViewModel.playlistUpdater.update(
            playListsFromUser.value.filter { it.id == id }.let {
                // An id with no match returns from the outer function, skipping update.
                if (it.isEmpty()) return@loadPlaylistById
                it[0].url
            })
    }
}
