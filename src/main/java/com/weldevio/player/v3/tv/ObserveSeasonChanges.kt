/*
 * Once playlist seasons have loaded, syncs the current season's watch data through
 * AllDebridStore.syncSeason. It passes along the local details, the seasons, the histories, the
 * watched map and the current season index.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import unnamed.CoroutineYielder
import unnamed.MediaDetail
import unnamed.MutableStateDelegate
import unnamed.s47
import unnamed.xi4

internal suspend fun observeSeasonChanges(
    playlistSeasonsLoaded: MutableStateDelegate<Boolean>,
    seasonIndex: xi4,
    mediaSyncViewModel: MediaSyncViewModel,
    localDetails: MutableStateDelegate<MediaDetail?>,
    playlistSeasons: MutableStateDelegate<List<Season>>,
    basePlaylistId: Long?,
    histories: MutableStateDelegate<List<WatchHistoryEntity>>,
    watched: MutableStateDelegate<MutableMap<String?, Int>>?,
) {
    // Returns without syncing while the loaded flag is false.
    if (!playlistSeasonsLoaded.value) return
    // Yields once, so other pending work runs before the sync.
    CoroutineYielder.yieldOnce()
    AllDebridStore.syncSeason(
        viewModel = mediaSyncViewModel,
        localDetails = localDetails,
        playlistSeasons = playlistSeasons,
        basePlaylistId = basePlaylistId,
        histories = histories,
        watched = watched,
        seasonIndex = (seasonIndex as s47).f(),
    )
}
