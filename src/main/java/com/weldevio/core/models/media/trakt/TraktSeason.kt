/*
 * Describes a season decoded with kotlinx.serialization, nesting its ids, images and episode list;
 * snake_case keys map onto camelCase properties.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as zero, empty text or an empty episode list.
 */
@Serializable
class TraktSeason(
    val number: Int = 0,
    val ids: TraktItemIds = TraktItemIds(),
    val rating: Double = 0.0,
    val votes: Int = 0,
    @SerialName("episode_count")
    val episodeCount: Int = 0,
    @SerialName("aired_episodes")
    val airedEpisodes: Int = 0,
    val title: String = "",
    val overview: String = "",
    val network: String = "",
    val episodes: List<TraktEpisode> = emptyList(),
    val images: TraktImageModel = TraktImageModel(),
    @SerialName("first_aired")
    val firstAired: String = ""
)
