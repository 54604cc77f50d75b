/*
 * Applies a pending watchlist toggle through the addon view model after a half-second delay. It
 * reads the add flag from the watchlist state and writes the outcome back into that state. Adding
 * needs both the imdb and tmdb ids. Every path that acts bumps refreshCounter, including the guard
 * for missing ids, while a null state does nothing.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import media.MediaItem
import watchlist.WatchlistItem

suspend fun toggleWatchlist(
    manager: AddonViewModel,
    item: MediaItem,
    watchlist: MutableState<WatchlistItem?>,
    details: MutableState<MediaDetailsState>,
) {
    // Wait for 500 milliseconds
    kotlinx.coroutines.delay(500)
    watchlist.value?.let {
        // Captured before either branch can replace watchlist.value.
        val id = it.id
        if (it.add) {
            // Get imdbId and tmdbId from details
            val imdbId = details.value.info.imdbId
            val tmdbId = details.value.info.tmdbId

            // Guard: ensure IDs are valid before attempting to add
            if (imdbId == null || tmdbId == null) {
                // The return leaves toggleWatchlist itself, since let is inline, so the state
                // stays as it was.
                manager.refreshCounter.value++
                return
            }
            // get mediatype
            val mediaType = if (item.type != "movie") "tv" else "movie"
            watchlist.value =
                manager.addToWatchlist(
                    imdbId = imdbId,
                    tmdbId = tmdbId,
                    mediaType = mediaType,
                )
            manager.refreshCounter.value++
        } else {
            // An empty id skips the repository call, but the state is still reset below.
            if (id.isNotEmpty()) {
                manager.repository.removeFromWatchList(id)
            }
            watchlist.value = WatchlistItem()
            manager.refreshCounter.value++
        }
    }
}
