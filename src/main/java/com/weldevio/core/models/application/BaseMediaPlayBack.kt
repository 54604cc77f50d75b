/*
 * Holds one saved playback position for a media item, with snake_case JSON keys for type and
 * update time.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lastUpdate may be missing when decoding, and it then takes its default; every other key is
 * required.
 */
@Keep
@Serializable
data class BaseMediaPlayBack(
    @SerialName("media_type") val mediaType: String,
    val ids: BaseMediaIdPlayBack,
    val season: Int,
    val episode: Int,
    val progress: Long,
    @SerialName("last_update") val lastUpdate: String = "",
)
