package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Body of sync/watchlist and sync/watchlist/remove; both lists are sent. */
@Serializable
data class WatchlistRequest(
    val movies: List<TraktMovie>,
    val shows: List<TraktShow>,
)
