/*
 * Runs the addon lookup alone, matching the ordinal 0 branch of findWatchlistForEntry. When both
 * ids are present it stores the result of t in the watchlist state, passing "tv" for any type but
 * "movie".
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import af.MediaItem
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.utils.AppLog
import kf.WatchlistItem

/**
 * Execute load watchlist entry
 */
suspend fun loadWatchlistEntry(thirdPartyViewModel: AddonViewModel, media: MediaItem, details: MutableState<MediaDetailsState>, watchlistItem: MutableState<WatchlistItem?>) {
    var imdbId = details.value.a.c
    var cinemetaId = details.value.a.b

    // If either id is null, the previous state stays untouched.
    if(imdbId != null && cinemetaId != null) {
        val type = if (media.b != "movie") "tv" else "movie"
        watchlistItem.value = thirdPartyViewModel.t(imdbId, cinemetaId, type)

        AppLog.a("watchlist", watchlistItem.value.toString())
    }
}
