package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account part of users/settings; absent keys stay null. */
@Serializable
data class TraktAccount(
    val timezone: String? = null,
    @SerialName("cover_image") val coverImage: String? = null,
)
