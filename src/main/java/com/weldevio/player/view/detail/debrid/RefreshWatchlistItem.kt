/*
 * After a 500 ms pause, brings the addon manager's watchlist in line with the item's local
 * watchlist flag. Once past the null check, every path bumps manager.watchlistVersion.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonManagerViewModel
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import kotlinx.coroutines.delay
import watchlist.WatchlistItem
import model.MediaItem

suspend fun refreshWatchlistItem(
    manager: AddonManagerViewModel,
    item: MediaItem,
    watchlist: MutableState<WatchlistItem?>,
    details: MutableState<MediaDetailsState>
) {
    delay(500L)
    // A null value ends the call without touching the manager or the version counter.
    val current = watchlist.value ?: return
    val realId = current.id
    val isExisting = current.inWatchlist
    // A false flag means removal. An empty id skips the manager call, but the state is still reset
    // to a default WatchlistItem.
    if (!isExisting) {
        if (realId.isNotEmpty()) {
            manager.removeFromWatchlist(realId)
        }
        watchlist.value = WatchlistItem()
        val v = manager.watchlistVersion
        v.value = v.value + 1
        return
    }
    val newKitsuId = details.value.media.kitsuId
    val newMalId = details.value.media.malId
    // Adding needs both the Kitsu and MAL ids. If either is missing, only the version is bumped
    // and the watchlist state is left as is.
    if (newKitsuId == null || newMalId == null) {
        val v2 = manager.watchlistVersion
        v2.value = v2.value + 1
        return
    }
    // Any type other than "movie" is sent as "tv", so "series" becomes "tv".
    val newType = if (item.type == "movie") "movie" else "tv"
    // The returned item replaces the state, so its id is the one a later removal passes to the
    // manager.
    watchlist.value = manager.addToWatchlist(newKitsuId, newMalId, newType)
    val vt = manager.watchlistVersion
    vt.value = vt.value + 1
}
