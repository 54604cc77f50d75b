/*
 * Deletes a playlist from the repository by its id string and from the playlist manager, then
 * refreshes the controller's list. Afterwards it returns focus to the add control and sets visible
 * to false.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.removePlaylist
import coroutine.CoroutineYielder

private class PlaylistManagerDelete(
    private val app: ApplicationViewModel,
    private val p: Playlist,
    private val vm: PlaylistController,
    private val addFocusRequester: FocusRequester,
    private val isLoading: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        // Both removals finish before refreshPlaylists, so the refresh runs after the playlist is
        // gone from each.
        app.playlistRepository.deletePlaylist(p.id.toString())
        vm.playlistManager.removePlaylist(p)
        vm.refreshPlaylists()
        isLoading.value = false
        CoroutineYielder.yieldNow()
        addFocusRequester.requestFocus()
        visible.value = false
    }
}
