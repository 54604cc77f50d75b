package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Every key is optional; absent ones decode as 0, "" or empty ids and images. */
@Serializable
data class TraktEpisode(
    val season: Int = 0,
    val number: Int = 0,
    val title: String = "",
    val overview: String = "",
    val ids: TraktItemIds = TraktItemIds(),
    @SerialName("number_abs") val numberAbs: Int = 0,
    @SerialName("first_aired") val firstAired: String = "",
    val rating: Double = 0.0,
    val votes: Int = 0,
    val runtime: Int = 0,
    val images: TraktImageModel = TraktImageModel(),
)
