package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** When a show airs; absent keys stay null. */
@Serializable
data class TraktAirs(
    val day: String? = null,
    val time: String? = null,
    val timezone: String? = null,
)
