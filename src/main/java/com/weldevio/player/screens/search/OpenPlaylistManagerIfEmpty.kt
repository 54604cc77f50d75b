/*
 * Waits one frame, then calls the playlist manager callback only if the playlists delegate holds
 * an empty list.
 */
package com.weldevio.player.screens.search

import unnamed.Delays
import unnamed.PlaylistsDelegate

internal suspend fun openPlaylistManagerIfEmpty(
    onPlaylistManagerClicked: () -> Unit,
    playlists: PlaylistsDelegate
) {
    Delays.awaitFrame()
    if ((playlists.value as List<*>).isEmpty()) {
        onPlaylistManagerClicked()
    }
}
