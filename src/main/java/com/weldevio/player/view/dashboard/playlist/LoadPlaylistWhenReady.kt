/*
 * Asks the view model to load playlist content, but only when the observed playlist state already
 * holds a playlist.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

/**
 * Load playlist content once a playlist is present.
 */
suspend fun loadPlaylistWhenReady(
    playlistDelegate: State<PlayListEntityModel?>,
    playListViewModel: PlayListViewModel
) {
    // A null playlist skips the load entirely.
    if (playlistDelegate.value != null) {
        playListViewModel.loadPlaylistContent()
    }
}
