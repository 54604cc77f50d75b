/*
 * Fills the watchlist state for one media entry, chosen by the ordinal of the entry's source, and
 * any ordinal other than 0 or 1 throws NoWhenBranchMatchedException. Both branches read ids from
 * the current details state. When the ids a branch needs are missing, the watchlist state keeps
 * its previous value. Movies are queried with the type "movie" and everything else with "tv".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonManagerViewModel
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.Logger
import media.MediaItem
import watchlist.WatchlistItem

suspend fun loadWatchlistItem(
    entry: MediaEntry,
    manager: AddonManagerViewModel,
    item: MediaItem,
    traktViewModel: TraktViewModel,
    details: MutableState<MediaDetailsState>,
    watchlist: MutableState<WatchlistItem?>
) {
    // source 0 reads the watchlist through the addon manager, source 1 through Trakt
    when (entry.source.ordinal) {
        0 -> {
            val imdb = details.value.ids.imdb
            val tmdb = details.value.ids.tmdb
            val type = if (item.type == "movie") "movie" else "tv"
            // Both the imdb and tmdb ids must be present; if either is null, nothing is fetched.
            if (imdb != null && tmdb != null) {
                watchlist.value = manager.fetchWatchlistItem(imdb, tmdb, type)
                Logger.debug("watchlist", watchlist.value.toString())
            }
        }
        1 -> {
            val id = details.value.ids.trakt
            if (id != null) {
                // Built from the trakt id and the state that traktViewModel returns for the whole
                // id set, using the same movie/tv type rule.
                watchlist.value = WatchlistItem(
                    id,
                    traktViewModel.getWatchlistState(
                        details.value.ids,
                        if (item.type == "movie") "movie" else "tv"
                    )
                )
                Logger.debug("watchlist", watchlist.value.toString())
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
