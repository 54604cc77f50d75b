/*
 * Decodes a season's details from JSON. Every property has a default, so missing keys give empty
 * strings, an empty list or zero.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.FlexibleIntSerializer

/**
 * The release date comes under four key spellings and tmdb under three. Each spelling fills its
 * own property, and nothing here merges them.
 */
@Serializable
data class PlaylistSeasonInfo(
    val name: String = "",
    val cover: String = "",
    val plot: String = "",
    @SerialName("backdrop_path")
    val backdropPath: List<String> = emptyList(),
    val tmdb: String = "",
    val tmdbid: String = "",
    @SerialName("tmdb_id")
    val tmdbId: String = "",
    val releasedate: String = "",
    val releaseDate: String = "",
    @SerialName("release_date")
    val releaseDateSnake: String = "",
    @SerialName("release_Date")
    val releaseDateUpper: String = "",
    @Serializable(with = FlexibleIntSerializer::class)
    val rating: Int = 0,
)
