package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** The ids Trakt gives a person; absent ones stay null. */
@Serializable
data class TraktPersonIds(
    val trakt: Long? = null,
    val slug: String? = null,
    val imdb: String? = null,
    val tmdb: Long? = null,
)
