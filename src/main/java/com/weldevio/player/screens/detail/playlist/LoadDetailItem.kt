/*
 * Loads everything the detail screen shows for a playlist item, in three stages. First, a hit in
 * the local repository, keyed by the numeric id and the mapped media type, fills the seasons and
 * details, stamps the item's id as the playlist id and reports the item through onUpdateItem.
 * Next, if the details' ids are valid, it fetches remote details and keeps the local description
 * when the remote one is empty. It then loads histories, watchlist status and watch providers,
 * restores the local playlist id, syncs seasons and caches the result. Without valid ids it only
 * fills the background. The loading flag is cleared last.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.core.viewmodel.media.getHistories
import com.weldevio.core.viewmodel.media.getWatchlistStatus
import com.weldevio.core.viewmodel.media.loadDetails
import com.weldevio.core.viewmodel.media.refreshWatchlistStatus
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.models.PlayListMediaType
import unnamed.MediaDetails
import unnamed.MediaTypeMaps
import unnamed.MutableValueState
import unnamed.SeasonItem
import unnamed.WatchProviders
import unnamed.WatchlistStatus
import unnamed.hasValidIds

internal suspend fun loadDetailItem(
    item: MetaObject,
    vm: PlaylistController,
    mediaSyncViewModel: MediaSyncViewModel,
    onUpdateItem: (MetaObject) -> Unit,
    seasonsDelegate: MutableValueState<List<SeasonItem>?>,
    detailsDelegate: MutableValueState<MediaDetails>,
    historiesDelegate: MutableValueState<List<MetaObject>>,
    watchlistDelegate: MutableValueState<WatchlistStatus?>,
    justWatchProviderDelegate: MutableValueState<WatchProviders?>,
    isLoadingDelegate: MutableValueState<Boolean>,
) {
    val repository = vm.repository
    // A non-numeric id becomes 0L for the lookup.
    val id = item.id.toLongOrNull() ?: 0L
    // A type missing from the map is used as it is.
    val type = MediaTypeMaps.playlistTypes[item.type] ?: item.type
    val contentType = PlayListMediaType.fromName(type)

    val localData = repository.findItem(id, contentType)
    if (localData != null) {
        val loadedItem = item
        seasonsDelegate.value = localData.seasons
        // The playlist id comes from the item's own id, and a non-numeric id leaves it null.
        val idsWithLocalId = localData.ids.copy(playlist = loadedItem.id.toLongOrNull())
        val localItem = localData.copy(ids = idsWithLocalId)
        detailsDelegate.value = mergeItemDetails(
            loadedItem,
            detailsDelegate.value.copy(
                ids = localItem.ids,
                meta = localItem,
                seasons = localData.seasons,
            ),
        )
        // The reported copy carries the incoming item's id instead of the repository's.
        onUpdateItem(localItem.copy(id = loadedItem.id))
    }

    // The ids are captured once here, so both validity checks below test the same value even
    // though the details change in between.
    val ids = detailsDelegate.value.meta.ids
    if (hasValidIds(ids)) {
        // This snapshot of meta, taken before the remote load, supplies the description fallback
        // and the playlist id below.
        val localDetails = detailsDelegate.value.meta

        val remoteDetails = mediaSyncViewModel.loadDetails(ids, item.type)
        // A null remote result keeps the current details.
        detailsDelegate.value = remoteDetails ?: detailsDelegate.value

        val mergedDetails = detailsDelegate.value.meta.copy(
            description = detailsDelegate.value.meta.description.ifEmpty {
                localDetails.description
            },
        )
        // This sets meta on the current details object in place instead of assigning a new state
        // value.
        detailsDelegate.value.meta = mergedDetails

        historiesDelegate.value = mediaSyncViewModel.getHistories(detailsDelegate.value.ids, detailsDelegate.value.meta.type)
        watchlistDelegate.value = mediaSyncViewModel.getWatchlistStatus(detailsDelegate.value.ids, detailsDelegate.value.meta.type)

        // The status read just above is passed to refreshWatchlistStatus, and its result replaces
        // the status.
        watchlistDelegate.value = mediaSyncViewModel.refreshWatchlistStatus(detailsDelegate.value.ids, detailsDelegate.value.meta.type, watchlistDelegate.value)
        // A missing tmdb id is sent as "0".
        justWatchProviderDelegate.value = mediaSyncViewModel.watchProviderSource.getWatchProviders(detailsDelegate.value.ids.tmdb ?: "0", item.type)
        // The snapshot's playlist id is copied into both the top-level ids and the meta ids before
        // the merge with the item.
        detailsDelegate.value = mergeItemDetails(
            item,
            detailsDelegate.value.copy(
                ids = detailsDelegate.value.ids
                    .copy(playlist = localDetails.ids.playlist),
                meta = detailsDelegate.value.meta
                    .copy(ids = detailsDelegate.value.meta.ids.copy(playlist = localDetails.ids.playlist)),
            ),
        )
        syncSeasons(detailsDelegate, seasonsDelegate, item)

        // The cache type goes through MediaTypeMaps.cacheTypes and falls back to the meta type.
        mediaSyncViewModel.mediaCache.put(detailsDelegate.value.ids, MediaTypeMaps.cacheTypes[detailsDelegate.value.meta.type] ?: detailsDelegate.value.meta.type, detailsDelegate.value)
    }

    if (!hasValidIds(ids)) {
        // Uses the item's background, or its poster when the background is empty.
        detailsDelegate.value = mergeItemDetails(
            item,
            detailsDelegate.value.copy(
                background = item.background.ifEmpty { item.poster },
            ),
        )
    }

    // This is reached on every path that returns normally.
    isLoadingDelegate.value = false
}
