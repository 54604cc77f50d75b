package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Answer of people/{id}/movies and people/{id}/shows; cast is required. */
@Serializable
data class TraktPersonCasts<T>(
    val cast: List<T>,
)
