/*
 * Serializable set of three nullable IDs, each defaulting to null when absent.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.Serializable

@Serializable
class MetaId(
    val trakt: String? = null,
    val tmdb: String? = null,
    val imdb: String? = null
)
