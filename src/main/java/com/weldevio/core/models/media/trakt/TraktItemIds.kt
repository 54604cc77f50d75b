package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** The ids Trakt gives a movie, show, season or episode; absent ones stay null. */
@Serializable
data class TraktItemIds(
    val trakt: Long? = null,
    val slug: String? = null,
    val imdb: String? = null,
    val tmdb: Long? = null,
    val tvdb: Long? = null,
)
