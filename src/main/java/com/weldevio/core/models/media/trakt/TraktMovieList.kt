/*
 * Wraps a movie with its audience counters, which default to zero; SerialName maps the snake_case
 * keys to camelCase properties.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The movie property has no default, so input without a movie key fails to decode.
 */
@Serializable
data class TraktMovieList(
    val watchers: Int = 0,
    @SerialName("user_count")
    val userCount: Int = 0,
    @SerialName("watcher_count")
    val watcherCount: Int = 0,
    @SerialName("play_count")
    val playCount: Int = 0,
    @SerialName("collected_count")
    val collectedCount: Int = 0,
    val movie: TraktMovie
)
