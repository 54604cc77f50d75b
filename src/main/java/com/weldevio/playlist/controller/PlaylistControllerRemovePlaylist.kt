/*
 * Deletes a stored playlist by URL after WorkManager calls keyed by the URL and its -m3u and -epg
 * variants; the two overloads do the same, one taking the URL and one a Playlist.
 */
package com.weldevio.playlist.controller

import androidx.work.WorkManager
import com.weldevio.core.models.application.Playlist

suspend fun PlaylistController.remove(url: String) {
    val workManager = WorkManager.getInstance(context)
    workManager.b(url)
    workManager.b("$url-m3u")
    workManager.e("$url-epg")

    playlistRepository.deleteByUrl(url)
}

suspend fun PlaylistController.remove(playlist: Playlist) {
    val workManager = WorkManager.getInstance(context)
    workManager.b(playlist.url)
    workManager.b("${playlist.url}-m3u")
    workManager.e("${playlist.url}-epg")

    playlistRepository.deleteByUrl(playlist.url)
}
