/*
 * Stores a watchlist entry built from the Trakt id in the details state, with the result of q on
 * those details as its watchlist flag. The type passed to q is "movie" only when media.b equals
 * "movie", otherwise "tv".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import af.MediaItem
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.AppLog
import kf.WatchlistItem

/**
 * Looks up the watchlist state of the media through Trakt
 */
fun findWatchlistByTrakt(traktAccountViewModel: TraktViewModel, media: MediaItem, details: MutableState<MediaDetailsState>, watchlistItem: MutableState<WatchlistItem?>) {
    AppLog.a("watchlist", "find watchlist ${details.value.a.a}")
    var traktMediaId = details.value.a.a
    // With a null id nothing is assigned, so the state keeps whatever value it had before.
    if(traktMediaId != null) {
        watchlistItem.value = WatchlistItem(
            libraryItemId = traktMediaId,
            isInWatchlist = traktAccountViewModel.q(
                details.value.a,
                if (media.b != "movie") "tv" else "movie"
            )
        )

        AppLog.a("watchlist", watchlistItem.value.toString())
    }
}
