package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Answer of sync/watchlist and sync/watchlist/remove; absent parts count zero. */
@Serializable
data class WatchlistResponse(
    val added: WatchlistAdded = WatchlistAdded(),
    val deleted: WatchlistAdded = WatchlistAdded(),
    val existing: WatchlistAdded = WatchlistAdded(),
)
