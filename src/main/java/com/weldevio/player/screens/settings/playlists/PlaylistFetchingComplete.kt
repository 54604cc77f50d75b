/*
 * Checks ten seconds later whether a playlist fetch has finished and, if so, reloads the
 * controller and calls onDone.
 */
package com.weldevio.player.screens.settings.playlists

import com.weldevio.core.domain.model.user.Playlist
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.delay
import unnamed.JobDelegate
import unnamed.PlaylistsDelegate

internal suspend fun playlistFetchingComplete(vm: PlaylistController, oldUrl: String, onDone: () -> Unit, playlist: PlaylistsDelegate, fetchCompleted: JobDelegate, kickedOffWork: JobDelegate, playlists: PlaylistsDelegate) {
    // A null playlist value ends the call before the wait, so fetchCompleted is left unchanged.
    val current = playlist.value as PlayListEntityModel? ?: return
    // Wait before checking whether the fetch has finished.
    delay(10_000)
    fetchCompleted.value = !current.isLoading
    // Both flags must be true, so a fetch that was never started by playlistFetchingStart does not
    // trigger a reload.
    if (fetchCompleted.value as Boolean && kickedOffWork.value as Boolean) {
        @Suppress("UNCHECKED_CAST")
        val latest = (playlists.value as List<Playlist>).firstOrNull { it.isActive }
        // The first active playlist's trimmed URL is used; with no active entry, the caller's
        // oldUrl is loaded again.
        vm.loadUrl(latest?.url?.trim() ?: oldUrl)
        onDone()
    }
}
