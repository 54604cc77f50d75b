/*
 * Looks up the cached watchlist under the key built from ids and type, else a default Watchlist.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import media.MediaIds
import tracking.Watchlist

private fun MediaSyncViewModel.resolveCachedWatchlist(
    ids: MediaIds,
    type: String,
    map: Map<String, Watchlist>
): Watchlist {
    val key = MediaSyncViewModel.watchlistKey(ids, type)
    return map[key] ?: Watchlist()
}
