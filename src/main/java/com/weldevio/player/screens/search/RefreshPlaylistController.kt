/*
 * Forwards a refresh request to the given playlist controller and does nothing else.
 */
package com.weldevio.player.screens.search

import com.weldevio.playlist.controller.PlaylistController

internal fun refreshPlaylistController(vm: PlaylistController) {
    PlaylistController.refresh(vm)
}
