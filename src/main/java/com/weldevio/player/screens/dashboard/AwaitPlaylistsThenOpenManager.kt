package com.weldevio.player.screens.dashboard

import com.weldevio.core.domain.model.user.Playlist
import unnamed.Delays
import unnamed.PlaylistsDelegate
import unnamed.TvMainUiPrefs

/**
 * Shows loading, waits, and opens the playlist manager when no playlist is active
 * (or the list is empty). While a playlist is active, loading stays on.
 */
suspend fun awaitPlaylistsThenOpenManager(
    tvMainUiPrefs: TvMainUiPrefs,
    onPlaylistManagerClicked: () -> Unit,
    playlists: PlaylistsDelegate,
) {
    tvMainUiPrefs.setLoading(true)
    Delays.awaitLoadingSettled()
    val loaded = playlists.value as List<Playlist>
    // Returns with loading still on if any playlist is active; the manager opens only when none is
    // active, including an empty list.
    if (loaded.isNotEmpty() && loaded.any { it.isActive })
        return
    tvMainUiPrefs.setLoading(false)
    onPlaylistManagerClicked()
}
