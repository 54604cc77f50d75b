/*
 * Raises the add-playlist flag once DelayUtils.settle() returns, only when the given playlists
 * list is empty; a non-empty list never clears it.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.core.models.application.Playlist
import util.DelayUtils

suspend fun ensureAddPlaylistPrompt(
    playlists: List<Playlist>,
    onRequiredAddNewPlaylist: MutableState<Boolean>
) {
    DelayUtils.settle()
    if (playlists.isEmpty()) {
        onRequiredAddNewPlaylist.value = true
    }
}
