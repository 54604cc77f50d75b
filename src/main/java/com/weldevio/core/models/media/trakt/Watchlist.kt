package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** One entry of sync/watchlist; the item is under show or movie by its type. */
@Serializable
data class Watchlist(
    val type: String = "",
    val show: TraktShow? = null,
    val movie: TraktMovie? = null,
)
