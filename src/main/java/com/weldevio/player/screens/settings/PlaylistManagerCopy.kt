/*
 * Marks the playlist visible by saving a copy of p with isVisible true and refreshes the
 * controller's list. It then follows the same yield, focus and hide sequence as the other manager
 * actions.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.Playlist
import com.weldevio.playlist.controller.PlaylistController
import coroutine.CoroutineYielder

private class PlaylistManagerCopy(
    private val app: ApplicationViewModel,
    private val p: Playlist,
    private val vm: PlaylistController,
    private val addFocusRequester: FocusRequester,
    private val isLoading: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        // p itself is left unchanged; only the saved copy has isVisible set.
        app.updatePlaylist(p.copy(isVisible = true))
        vm.refreshPlaylists()
        isLoading.value = false
        CoroutineYielder.yieldNow()
        addFocusRequester.requestFocus()
        visible.value = false
    }
}
