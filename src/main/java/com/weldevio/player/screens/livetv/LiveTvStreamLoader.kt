/*
 * Prepares the player for a live stream and builds an ordered list of candidate URLs from the
 * server's preferred link, the loaded EPG and a probed link kind. Playback starts at the first
 * candidate, so error handling can step forward through the rest. isFetchingLink stays true for
 * the whole load.
 */
package com.weldevio.player.screens.livetv

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.controller.Media3Controller
import com.weldevio.playlist.controller.PlaylistController
import unnamed.LiveTvLinks
import unnamed.LiveTvProbe
import unnamed.MediaOptions

/** Resolves the candidate links for [stream] and starts playing them from the first one. */
internal suspend fun loadLiveStream(
    demo: Boolean,
    stream: MediaEntityModel,
    onSelectedTimeline: (Int) -> Unit,
    media3: Media3Controller,
    context: Context,
    playlist: PlayListEntityModel,
    vm: PlaylistController,
    onNotify: (String) -> Unit,
    cantGetStreamLink: String,
    isFetchingLink: MutableState<Boolean>,
    baselineLiveLink: MutableState<String>,
    isPlayingCatchup: MutableState<Boolean>,
) {
    if (demo) return
    val playlistId = stream.playlistId
    // Non-positive ids mean there is no server stream, so nothing is loaded and the fetching flag
    // is never raised.
    if (playlistId <= 0) return
    isFetchingLink.value = true
    onSelectedTimeline(1)
    media3.setOptions(MediaOptions.create(context))
    val baseUrl = playlist.url
    // Headers mimic a VLC client, and Referer and Origin are sent only when the playlist has a
    // base URL.
    media3.setHeaders(
        buildMap {
            put("User-Agent", "VLC/3.0.21 LibVLC/3.0.21")
            if (baseUrl != null) {
                put("Referer", baseUrl)
                put("Origin", baseUrl)
            }
            put("Accept", "*/*")
            put("Accept-Encoding", "identity")
            put("Connection", "Keep-Alive")
            put("Icy-MetaData", "1")
        },
    )
    vm.epgController.epgUrl.value = stream.epg
    try {
        // Link and EPG failures become null so the candidate list can still be built from the
        // remaining inputs.
        val preferredUrl = runCatching { vm.streamLinks.fetchStreamLink(playlistId) }.getOrNull()
        val loadedEpg =
            try {
                vm.loadEpg(playlistId, baseUrl)
            } catch (_: Exception) {
                null
            }
        val probeKind = LiveTvProbe.probe(context, baseUrl)
        val links =
            LiveTvLinks.build(
                baseUrl = baseUrl,
                username = playlist.username,
                password = playlist.password,
                streamId = playlistId,
                allowOutputFormats = playlist.allowOutputFormats,
                preferFormat = playlist.preferFormat,
                preferredUrl = preferredUrl,
                probeKind = probeKind,
                loadedEpg,
            )
        // Only applies the links while the stream still has the id they were built for.
        if (stream.playlistId == playlistId) {
            if (links.isNotEmpty()) {
                // The baseline is stored trimmed, while the player receives the list unchanged.
                baselineLiveLink.value = links.first().trim()
                media3.urls = links
                media3.playAt(0)
                isPlayingCatchup.value = false // Always show as Live initially
            } else {
                onNotify(cantGetStreamLink)
            }
        }
    } finally {
        // Runs even if probing or link building throws, so the loading flag cannot stay stuck.
        isFetchingLink.value = false
    }
}
