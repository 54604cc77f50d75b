/*
 * Starts one async detail lookup per remote watchlist entry so they run concurrently, then awaits
 * them in list order and drops entries whose lookup returned null.
 */
package com.weldevio.core.data.viewmodels.media.tmdb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ub.WatchlistData

suspend fun CoroutineScope.loadWatchlistItems(
    remoteList: List<WatchlistData>,
    owner: BaseWatchlistPagingData,
    language: String
): MutableList<WatchlistData> {
    val deferredList = remoteList.map { data ->
        async { loadWatchlistItemDetail(data, owner, language) }
    }
    val items = deferredList.mapNotNull { it.await() }
    return items.toMutableList()
}
