/*
 * Serializable pair of required tmdb and trakt id strings.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BaseMediaIdPlayBack(
    val tmdb:String,
    val trakt:String,
)
