/*
 * Serializable request that names a title by tmdb and media type, with media_type as its JSON key.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Season and episode default to 1 when not given.
 */
@Serializable
@Keep
data class StreamRequest(
    val tmdb: String,
    @SerialName("media_type")
    val mediaType: String,
    val season: Int = 1,
    val episode: Int = 1
)
