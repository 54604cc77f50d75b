/*
 * Loads a playlist item's seasons from the controller's repository. It sets the loaded flag even
 * when the controller or playlist id is null.
 */
package com.weldevio.player.v3.tv

import com.weldevio.playlist.controller.PlaylistController
import unnamed.MediaDetail
import unnamed.MediaTypeAliases
import unnamed.MutableStateDelegate

internal suspend fun loadPlaylistSeasons(
    vm: PlaylistController?,
    basePlaylistId: Long?,
    details: MediaDetail,
    playlistSeasonsLoaded: MutableStateDelegate<Boolean>,
    playlistSeasons: MutableStateDelegate<List<Season>>,
) {
    val controller = vm ?: run {
        playlistSeasonsLoaded.value = true
        return
    }
    val id = basePlaylistId ?: run {
        playlistSeasonsLoaded.value = true
        return
    }
    // A type with an alias is mapped to its canonical name. Any other type passes through
    // unchanged.
    val canonicalType = MediaTypeAliases.typeMap[details.info.type] ?: details.info.type
    val rich = controller.repository.fetchDetail(id, canonicalType)
    // A null detail leaves the current season list as it is.
    if (rich != null) {
        playlistSeasons.value = rich.info.seasons
    }
    playlistSeasonsLoaded.value = true
}
