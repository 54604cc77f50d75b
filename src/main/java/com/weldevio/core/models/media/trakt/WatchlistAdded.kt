package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Counts per kind in a watchlist answer; absent ones are 0. */
@Serializable
data class WatchlistAdded(
    val movies: Int = 0,
    val shows: Int = 0,
    val seasons: Int = 0,
    val episodes: Int = 0,
)
