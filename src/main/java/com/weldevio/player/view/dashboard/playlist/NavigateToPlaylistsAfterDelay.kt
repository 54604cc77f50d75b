/*
 * Hides the top bar immediately; after DelayUtils.settle() it checks the add-playlist flag and, if
 * set, waits 300 ms and opens the playlists screen.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.MutableState
import androidx.navigation.h0_2
import kotlinx.coroutines.delay
import util.DelayUtils

suspend fun navigateToPlaylistsAfterDelay(
    onUpdateIsShowTopBar: (Boolean) -> Unit,
    playlistNavController: h0_2,
    onRequiredAddNewPlaylist: MutableState<Boolean>
) {
    onUpdateIsShowTopBar(false)
    DelayUtils.settle()
    if (onRequiredAddNewPlaylist.value) {
        delay(300)
        playlistNavController.navigate("profile/playlists")
    }
}
