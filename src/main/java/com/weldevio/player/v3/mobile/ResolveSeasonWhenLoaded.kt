/*
 * Syncs season watch history once playlist seasons have loaded. It passes the selected season
 * index with local details, playlist seasons, histories and watched to
 * PlayerSeasonHelpers.syncSeasonHistory.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import unnamed.ow2
import unnamed.uj4

internal suspend fun resolveSeasonWhenLoaded(
    mediaSyncViewModel: MediaSyncViewModel,
    playlistSeasonsLoaded: uj4<*>,
    seasonIndex: uj4<*>,
    localDetails: uj4<*>,
    playlistSeasons: uj4<*>,
    basePlaylistId: Long?,
    histories: uj4<*>,
    watched: uj4<*>,
) {
    val loaded = playlistSeasonsLoaded.value as Boolean
    // Does nothing until the loaded flag is true, so it must run again after loading.
    if (!loaded)
        return
    ow2.c()
    val i = PlayerSeasonHelpers.seasonIndexOf(seasonIndex)
    PlayerSeasonHelpers.syncSeasonHistory(mediaSyncViewModel, localDetails, playlistSeasons, basePlaylistId, histories, watched, i)
}
