/*
 * Describes one release entry, decoded with kotlinx.serialization into plain string fields.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty strings.
 */
@Serializable
class TraktReleaseModel(
    val country: String = "",
    val certification: String = "",
    @SerialName("release_date")
    val releaseDate: String = "",
    @SerialName("release_type")
    val releaseType: String = ""
)
