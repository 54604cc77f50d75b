/*
 * Loads season data for a playlist item through vm.repository and publishes it to playlistSeasons.
 * playlistSeasonsLoaded is set true on every path, even with a missing controller, a missing
 * playlist id or a null fetch result, so observers stop waiting even when no seasons arrive.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.playlist.controller.PlaylistController
import unnamed.MediaDetails
import unnamed.MediaTypeMapping
import unnamed.uj4

internal suspend fun fetchPlaylistSeasons(
    vm: PlaylistController?,
    basePlaylistId: Long?,
    details: MediaDetails,
    playlistSeasonsLoaded: uj4<Boolean>,
    playlistSeasons: uj4,
) {
    if (vm == null) {
        playlistSeasonsLoaded.value = true
        return
    }
    val playlistId = basePlaylistId
    if (playlistId == null) {
        playlistSeasonsLoaded.value = true
        return
    }
    val repository = vm.repository
    val type = details.media.type
    // A type with no playlist mapping is passed through unchanged.
    val mappedType = MediaTypeMapping.playlistTypes[type]
    val fetched = repository.fetchDetails(playlistId, if (mappedType != null) mappedType else type)
    if (fetched != null) {
        playlistSeasons.value = fetched.media.seasons
    }
    playlistSeasonsLoaded.value = true
}
