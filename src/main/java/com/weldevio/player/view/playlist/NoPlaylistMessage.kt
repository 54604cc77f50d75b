/*
 * Once the UI is ready, moves focus to the add-playlist control and shows a not-found message only
 * when the user has no playlists.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.models.application.Playlist
import kotlinx.coroutines.delay
import utils.DelayUtils

private suspend fun showNoPlaylistMessage(
    addPlaylistFocusRequester: FocusRequester,
    snackBarHostState: SnackbarHostState,
    noPlaylistFound: String,
    playListsFromUser: State<List<Playlist>>
) {
    DelayUtils.awaitReady()
    addPlaylistFocusRequester.requestFocus()

    // Focus is requested even when playlists exist; only the message is skipped.
    if (playListsFromUser.value.isNotEmpty()) return

    delay(300)

    snackBarHostState.showSnackbar(
        message = noPlaylistFound
    )
}
