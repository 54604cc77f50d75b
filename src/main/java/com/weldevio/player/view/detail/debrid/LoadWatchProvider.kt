/*
 * Refreshes the item's details, then requests watch providers with the id from those details and a
 * media kind taken from the item type.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import catalog.MediaItem
import com.weldevio.core.data.viewmodels.media.MediaDetails
import com.weldevio.core.data.viewmodels.media.MediaDetailsViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.MovieDatabaseViewModel
import com.weldevio.core.utils.DebugLog
import tmdb.WatchProviderResponse

internal suspend fun loadWatchProvider(
    meta: MediaDetailsViewModel,
    item: MediaItem,
    movieDatabaseViewModel: MovieDatabaseViewModel,
    details: MutableState<MediaDetails>,
    watchProvider: MutableState<WatchProviderResponse>
) {
    // A null result keeps the previous details, so the lookup below uses whatever id they already
    // held.
    meta.getDetails(item.id, item.type)?.let { details.value = it }
    // Any type other than "movie", e.g. "show", is sent as "tv".
    watchProvider.value = movieDatabaseViewModel.getWatchProviders(
        details.value.info.id.toString(),
        if (item.type != "movie") "tv" else "movie"
    )

    DebugLog.debug("watchProvider", watchProvider.value.toString())
}
