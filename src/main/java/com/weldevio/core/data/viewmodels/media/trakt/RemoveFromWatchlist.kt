/*
 * Removes one movie or show from the Trakt watchlist using the stored access token, then starts a
 * watchlist reload in the view model scope.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import androidx.lifecycle.viewModelScope
import idmapping.toSyncIds
import kotlinx.coroutines.launch
import mediamodels.MediaIds
import traktmodels.SyncItem
import traktmodels.SyncRequest

internal suspend fun TraktViewModels.removeFromWatchlist(
    type: String,
    ids: MediaIds
) {
    val token = _addonState.addonEntity.value?.accessToken
    val auth = "Bearer $token"
    val item = SyncItem(ids = ids.toSyncIds())
    // Any type other than "movie" goes in the shows list.
    val payload = if (type == "movie") {
        SyncRequest(movies = listOf(item), shows = emptyList())
    } else {
        SyncRequest(movies = emptyList(), shows = listOf(item))
    }
    traktService.removeFromWatchlist(auth, payload)
    viewModelScope.launch { getWatchlist(null) }
}
