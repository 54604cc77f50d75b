/*
 * Passes the playlist's stored URL to the controller's urlLoader and suspends until load returns.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController

internal suspend fun homePlaylistUrlLoad(
    vm: PlaylistController,
    playlist: PlayListEntityModel
) {
    vm.urlLoader.load(playlist.url)
}
