/*
 * Sends an add or a remove to the repository on the IO dispatcher, chosen by the watchlist's add
 * flag.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ub.Watchlist

private suspend fun MediaSyncViewModel.watchlistIoUpdate(
    watchlist: Watchlist,
    imdbId: String,
    tmdbId: String,
    type: String,
) = withContext(Dispatchers.IO) {
    when (watchlist.add) {
        true -> repository.addToWatchlist(imdbId, tmdbId, type)
        // Removal goes by the watchlist entry's id, so the passed ids are unused here.
        false -> repository.removeFromWatchlist(watchlist.id)
    }
}
