/*
 * Applies a watchlist change in a way that depends on the carousel's current mode. HOME writes
 * through on IO, then restarts the shared refresh job; WATCHLIST recomputes the item list, syncs
 * the repository, then publishes the list on the main dispatcher.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaIds
import tracking.Watchlist

private suspend fun MediaSyncViewModel.updateWatchlistFlow(
    scope: CoroutineScope,
    ids: MediaIds,
    type: String,
    watchlist: Watchlist
) {
    when (carouselModeHolder.state.value.mode) {
        MediaSyncCarouselMode.HOME -> {
            // If either id is missing, nothing is written or refreshed.
            val primaryId = ids.primaryId ?: return
            val secondaryId = ids.secondaryId ?: return

            withContext(Dispatchers.IO) {
                updateWatchlistIo(watchlist, primaryId, secondaryId, type)
            }

            // The refresh job is shared, so a newer update replaces a pending one
            MediaSyncViewModel.watchlistJob?.cancel()
            // Launched in the caller's scope, so the refresh can outlive this call.
            MediaSyncViewModel.watchlistJob = scope.launch {
                updateWatchlistRefresh()
            }
        }

        MediaSyncCarouselMode.WATCHLIST -> {
            // Snapshot taken before the fetch, so state changes made during the fetch are not
            // merged.
            val currentList = syncStateHolder.state.value.watchlistItems.toList()
            val media = fetchMediaDetail(type, ids)

            val updated = withContext(Dispatchers.Default) {
                computeWatchlistItems(currentList, watchlist, media)
            }

            withContext(Dispatchers.IO) {
                // Shadows the parameter: "movie" becomes "movies", and any other value becomes
                // "shows".
                val type = if (type == "movie") "movies" else "shows"
                val accId = syncStateHolder.state.value.accountId
                if (watchlist.enabled) {
                    repository.addToWatchlist(ids, type, accId)
                } else {
                    repository.removeFromWatchlist(ids, type, accId)
                }
            }
            // If the repository call throws, this update is skipped and the list is unchanged.
            withContext(Dispatchers.Main.immediate) {
                mutableState.update { it.copy(watchlistItems = updated) }
            }
        }
    }
}
