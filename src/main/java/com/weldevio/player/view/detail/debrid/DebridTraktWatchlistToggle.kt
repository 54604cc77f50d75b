/*
 * Adds or removes the current title on the Trakt watchlist, according to the add flag of the
 * watchlist state, after a half-second delay. Nothing happens when that state is null. The
 * watchlist state is only read here, never written back.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import media.MediaItem
import watchlist.WatchlistItem

suspend fun toggleTraktWatchlist(
    trakt: TraktViewModel,
    item: MediaItem,
    watchlist: MutableState<WatchlistItem?>,
    details: MutableState<MediaDetailsState>,
) {
    kotlinx.coroutines.delay(500)
    // The state is read after the delay, so a change made during the wait is the one applied.
    watchlist.value?.let {
        if (it.add) {
            // Any item type other than "movie" is sent to Trakt as "show".
            trakt.addToTraktWatchlist(
                details.value.info,
                if (item.type == "movie") "movie" else "show",
            )
        } else {
            trakt.removeFromTraktWatchlist(
                details.value.info,
                if (item.type == "movie") "movie" else "show",
            )
        }
    }
}
