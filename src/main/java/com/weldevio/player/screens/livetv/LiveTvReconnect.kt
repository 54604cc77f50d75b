/*
 * Records which kind of link the player is on for this server, then refreshes catch-up data for
 * that link. The kind comes from comparing the current URL with a direct live URL and the server's
 * preferred link. It is saved to shared preferences under a key built from the server URL.
 */
package com.weldevio.player.screens.livetv

import android.content.Context
import androidx.core.content.edit
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.controller.Media3Controller
import com.weldevio.playlist.controller.PlaylistController
import unnamed.LiveTvLinks
import unnamed.PlaybackState

/** Remembers the format of the playing link for this server and refreshes the catch-up data. */
suspend fun reconnectLiveTv(
    demo: Boolean,
    mediaState: PlaybackState,
    stream: MediaEntityModel,
    media3: Media3Controller,
    context: Context,
    playlist: PlayListEntityModel,
    vm: PlaylistController,
) {
    // Skips demo mode, inactive playback and streams without a positive playlist id.
    if (demo || !mediaState.isActive || stream.playlistId <= 0) return
    val link = media3.urls.getOrNull(media3.currentIndex) ?: return
    // A failed fetch just leaves the preferred link null.
    val preferredUrl = runCatching { vm.streamLinks.fetchStreamLink(stream.playlistId) }.getOrNull()
    val baseUrl = playlist.url
    val username = playlist.username
    val password = playlist.password
    val id = stream.playlistId
    val directUrl =
        if (baseUrl.isBlank() || id < 0) {
            null
        } else {
            // Trailing slashes are dropped so a base ending in '/' still yields
            // base/live/username/password/id with a single slash.
            val clean = baseUrl.trim().trimEnd('/')
            if (clean.isEmpty() || id < 0) {
                null
            } else {
                "$clean/live/$username/$password/$id"
            }
        }
    if (directUrl != null) {
        val internalKind = LiveTvLinks.kindOf(link, directUrl, preferredUrl)
        val optimalFmt = internalKind.name
        if (baseUrl.isNotBlank() && optimalFmt.isNotBlank()) {
            // Trimmed and lowercased so differently written forms of the same server share one
            // key.
            val key = "last_live_tv_format_${baseUrl.trim().lowercase()}"
            context
                .getSharedPreferences("com.weldevio.player", android.content.Context.MODE_PRIVATE)
                .edit { putString(key, optimalFmt) }
        }
    }
    try {
        // Refresh failures are swallowed so a failed catch-up refresh does not propagate to the
        // caller.
        vm.refreshCatchup(stream.playlistId, baseUrl = playlist.url, currentUrl = link)
    } catch (_: Exception) {
    }
}
