/*
 * Fills the watchlist state through one of two lookups, chosen by the ordinal of entry.a. Ordinal
 * 0 asks the addon view model with both ids from the details, and ordinal 1 builds an item from
 * the Trakt id. Any other ordinal throws NoWhenBranchMatchedException. Each branch leaves the
 * state unchanged when its ids are missing, and both map every media type except "movie" to "tv".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import af.MediaItem
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.EntryType
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.trakt.TraktViewModel
import com.weldevio.core.utils.AppLog
import kf.WatchlistItem

/**
 * Finds a watchlist entry for the given media
 */
suspend fun findWatchlistForEntry(entry: EntryType, thirdPartyViewModel: AddonViewModel, media: MediaItem, traktAccountViewModel: TraktViewModel, details: MutableState<MediaDetailsState>, watchlistItem: MutableState<WatchlistItem?>) {
    // the first source is looked up through the addons, the second one through Trakt
    when(entry.a.ordinal) {
        0 -> {
            var imdbId = details.value.a.c
            var cinemetaId = details.value.a.b

            // Both ids must be non-null, and if either is missing no lookup runs.
            if(imdbId != null && cinemetaId != null) {
                val type = if (media.b == "movie") "movie" else "tv"
                // The value returned by t replaces the state as it is, so a null result clears any
                // earlier entry.
                watchlistItem.value = thirdPartyViewModel.t(imdbId, cinemetaId, type)

                AppLog.a("watchlist", watchlistItem.value.toString())
            }
        }
        1 -> {
            var traktMediaId = details.value.a.a
            // This branch needs only the Trakt id and ignores the addon ids.
            if(traktMediaId != null) {
                watchlistItem.value = WatchlistItem(
                    libraryItemId = traktMediaId,
                    isInWatchlist = traktAccountViewModel.q(
                        details.value.a,
                        if (media.b == "movie") "movie" else "tv"
                    )
                )

                AppLog.a("watchlist", watchlistItem.value.toString())
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
