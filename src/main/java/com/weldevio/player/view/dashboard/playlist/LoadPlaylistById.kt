/*
 * Loads the URL of the first user playlist whose id matches. An id of -1 means no selection, and
 * an unknown id does nothing.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.State
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.viewmodels.PlaylistViewModel

internal fun loadPlaylistById(
    id: Long,
    playListViewModel: PlaylistViewModel,
    playListsFromUser: State<List<Playlist>>,
) {
    if (id != -1L) {
        val selectedPlaylists = playListsFromUser.value.filter { it.id == id }
        if (selectedPlaylists.isEmpty()) return
        val url = selectedPlaylists[0].url
        playListViewModel.playlistSource.load(url)
    }
}
