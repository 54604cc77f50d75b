package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** A user's avatar URL, null when absent. */
@Serializable
data class TraktAvatar(
    val full: String? = null,
)
