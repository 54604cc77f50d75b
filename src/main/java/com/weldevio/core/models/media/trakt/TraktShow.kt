/*
 * Serializable show record where every field has a default, so decoding accepts a payload with any
 * key missing; the nested ids and images objects fall back to their own no-argument instances.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only status and airs are nullable; SerialName maps the snake_case aired_episodes and first_aired
 * keys to these properties.
 */
@Serializable
data class TraktShow(
    val title: String = "",
    val overview: String = "",
    val homepage: String = "",
    val certification: String = "",
    val country: String = "",
    val year: Int = 0,
    val ids: TraktItemIds = TraktItemIds(),
    val network: String = "",
    @SerialName("aired_episodes")
    val airedEpisodes: Int = 0,
    @SerialName("first_aired")
    val firstAired: String = "",
    val runtime: Int = 0,
    val rating: Double = 0.0,
    val votes: Int = 0,
    val status: TraktShowStatus? = null,
    val airs: TraktAirs? = null,
    val genres: List<String> = listOf(),
    val tagline: String = "",
    val images: TraktImageModel = TraktImageModel()
)
