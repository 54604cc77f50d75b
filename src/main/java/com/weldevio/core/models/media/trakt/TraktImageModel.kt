package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Trakt's image lists (extended=images), host and path without a scheme. */
@Serializable
data class TraktImageModel(
    val fanart: List<String> = emptyList(),
    @SerialName("poster") val posters: List<String> = emptyList(),
    @SerialName("thumb") val thumbnails: List<String> = emptyList(),
)
