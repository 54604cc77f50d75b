/*
 * Starts a refresh of the playlist matching a URL and guards it with a flag so it runs once.
 */
package com.weldevio.player.screens.settings.playlists

import com.weldevio.core.domain.model.user.Playlist
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.PlaylistRefresher
import unnamed.JobDelegate
import unnamed.PlaylistsDelegate

internal suspend fun playlistFetchingStart(vm: PlaylistController, kickedOffWork: JobDelegate, playlists: PlaylistsDelegate, url: String) {
    // Once kickedOffWork is true, later calls do nothing until something else resets it.
    if (kickedOffWork.value as Boolean) return
    @Suppress("UNCHECKED_CAST")
    val playlist = (playlists.value as List<Playlist>).firstOrNull { it.url.trim() == url.trim() } ?: return
    kickedOffWork.value = true
    PlaylistRefresher.refresh(vm.refresher, playlist, true)
}
