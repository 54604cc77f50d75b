package com.weldevio.core.models.sync

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The ids a watchlist entry is added by.
 */
@Keep
@Serializable
data class Ids(
    val imdb: String = "",
    val tmdb: String = "",
)
