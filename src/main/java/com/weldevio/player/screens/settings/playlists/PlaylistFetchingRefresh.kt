/*
 * A suspend pass-through that asks the controller to load the given URL.
 */
package com.weldevio.player.screens.settings.playlists

import com.weldevio.playlist.controller.PlaylistController

internal suspend fun playlistFetchingRefresh(vm: PlaylistController, url: String) {
    vm.loadUrl(url)
}
