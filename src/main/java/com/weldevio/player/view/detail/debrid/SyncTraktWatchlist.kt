/*
 * After a 500 ms pause, mirrors the local watchlist flag to Trakt. A true flag adds the current
 * media and a false flag removes it; "movie" is kept and every other type is sent as "show".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import kotlinx.coroutines.delay
import watchlist.WatchlistItem
import model.MediaItem

suspend fun syncTraktWatchlist(
    traktViewModel: TraktViewModel,
    item: MediaItem,
    watchlist: MutableState<WatchlistItem?>,
    details: MutableState<MediaDetailsState>
) {
    delay(500L)
    // Nothing is sent when the watchlist state is null.
    val current = watchlist.value ?: return
    val isExisting = current.inWatchlist
    // The flag is read after the delay, so a toggle made during the pause decides which call runs.
    if (isExisting) {
        traktViewModel.addToWatchlist(
            details.value.media,
            if (item.type == "movie") "movie" else "show"
        )
    } else {
        traktViewModel.removeFromWatchlist(
            details.value.media,
            if (item.type == "movie") "movie" else "show"
        )
    }
}
