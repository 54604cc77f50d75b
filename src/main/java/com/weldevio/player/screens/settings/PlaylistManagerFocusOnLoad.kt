/*
 * After yielding once, focuses the add control when no playlists exist and the playlist focus
 * requester otherwise, so an empty list still gets a focus target.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.models.application.Playlist
import coroutine.CoroutineYielder

private class PlaylistManagerFocusOnLoad(
    private val addFocusRequester: FocusRequester,
    private val playlistFocusRequester: FocusRequester,
    private val playlists: State<List<Playlist>>,
) {
    suspend operator fun invoke() {
        CoroutineYielder.yieldNow()
        if (playlists.value.isEmpty()) {
            addFocusRequester.requestFocus()
        } else {
            playlistFocusRequester.requestFocus()
        }
    }
}
