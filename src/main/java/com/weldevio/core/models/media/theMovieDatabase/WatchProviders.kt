/*
 * A title's watch providers, keyed by region code; each region holds a link and provider lists by
 * kind, and absent keys decode as empty values.
 */
package com.weldevio.core.models.media.theMovieDatabase

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * results maps a region code to its providers; every key is optional.
 */
@Keep
@Serializable
data class WatchProviders(
    val results: Map<String, Providers> = emptyMap(),
)

/**
 * An absent kind, such as rent, decodes as an empty list.
 */
@Keep
@Serializable
data class Providers(
    val link: String = "",
    val flatrate: List<Provider> = emptyList(),
    val buy: List<Provider> = emptyList(),
    val rent: List<Provider> = emptyList(),
    val ads: List<Provider> = emptyList(),
)

/**
 * logoPath stays null when absent; id and priority default to 0.
 */
@Keep
@Serializable
data class Provider(
    val logoPath: String? = null,
    val providerId: Int = 0,
    val providerName: String = "",
    val displayPriority: Int = 0,
)
