/*
 * Describes one movie for kotlinx.serialization; every property has a default, so keys missing
 * from the input decode without error.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/**
 * A missing value and a real zero or empty string decode the same, for example year 0.
 */
@Serializable
data class TraktMovie(
    val title: String = "",
    val year: Long = 0,
    val ids: TraktItemIds = TraktItemIds(),
    val tagline: String = "",
    val overview: String = "",
    val released: String = "",
    val runtime: Int = 0,
    val trailer: String = "",
    val homepage: String = "",
    val status: String = "",
    val rating: Double = 0.0,
    val votes: Int = 0,
    val genres: List<String> = emptyList(),
    val certification: String = "",
    val images: TraktImageModel = TraktImageModel(),
)
