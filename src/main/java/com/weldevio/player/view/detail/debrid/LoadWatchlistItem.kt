/*
 * Asks the addon manager for the watchlist entry that matches the details' IMDb and TMDB ids,
 * stores the answer in the watchlist state and logs it.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonManagerViewModel
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.utils.Logger
import model.MediaItem
import tracking.WatchlistItem

internal suspend fun loadWatchlistItem(
    manager: AddonManagerViewModel,
    item: MediaItem,
    details: MutableState<MediaDetailsState>,
    watchlist: MutableState<WatchlistItem?>
) {
    val imdbId = details.value.info.imdbId
    val tmdbId = details.value.info.tmdbId
    // Both ids are required. If either is missing, the state is left untouched.
    if(imdbId == null || tmdbId == null) return@loadWatchlistItem
    // Types other than "movie" map to "tv", so a "series" item is fetched as "tv".
    watchlist.value = manager.fetchWatchlistItem(
        imdbId,
        tmdbId,
        if(item.type == "movie") "movie" else "tv"
    )
    Logger.log("watchlist", watchlist.value.toString())
}
