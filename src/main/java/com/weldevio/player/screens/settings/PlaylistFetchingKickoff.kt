/*
 * Starts the fetch for the stored playlist whose trimmed URL equals the screen's trimmed url.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.fetchPlaylist

private class PlaylistFetchingKickoff(
    private val vm: PlaylistController,
    private val kickedOffWork: MutableState<Boolean>,
    private val playlists: State<List<Playlist>>,
    private val url: String,
) {
    suspend operator fun invoke() {
        if (kickedOffWork.value) return
        val target =
            playlists.value.firstOrNull { it.url.trim() == url.trim() }
                ?: return
        // Set before the suspending fetch so later calls return early; if no playlist matches it
        // stays false and a later call can try again.
        kickedOffWork.value = true
        vm.playlistManager.fetchPlaylist(target, true)
    }
}
