/*
 * Refetches the chosen playlist, showing the loading state while fetchPlaylist suspends. It then
 * moves focus to the add control and sets visible to false.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.fetchPlaylist
import coroutine.CoroutineYielder

private class PlaylistManagerActivate(
    private val vm: PlaylistController,
    private val p: Playlist,
    private val addFocusRequester: FocusRequester,
    private val isLoading: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        vm.playlistManager.fetchPlaylist(p, true)
        isLoading.value = false
        // The yield comes after isLoading is cleared and before focus is requested; focus moves
        // before visible turns false.
        CoroutineYielder.yieldNow()
        addFocusRequester.requestFocus()
        visible.value = false
    }
}
