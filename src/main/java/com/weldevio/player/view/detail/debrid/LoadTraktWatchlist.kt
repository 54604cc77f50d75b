/*
 * Builds a WatchlistItem from the details' id and the Trakt data that the view model looks up for
 * the current info, then stores it in the watchlist state. The result is logged.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.Logger
import model.MediaItem
import tracking.WatchlistItem

internal suspend fun loadTraktWatchlist(
    traktViewModel: TraktViewModel,
    item: MediaItem,
    details: MutableState<MediaDetailsState>,
    watchlist: MutableState<WatchlistItem?>
) {
    Logger.log("watchlist", "find watchlist ${details.value.info.id}")
    val id = details.value.info.id
    // Without an id, nothing is looked up and the watchlist state keeps its earlier value.
    if(id == null) return@loadTraktWatchlist
    // Any item type other than "movie" is sent as "tv".
    watchlist.value = WatchlistItem(
        id = id,
        traktData = traktViewModel.watchlistId(
            details.value.info,
            if(item.type == "movie") "movie" else "tv"
        )
    )
    Logger.log("watchlist", watchlist.value.toString())
}
