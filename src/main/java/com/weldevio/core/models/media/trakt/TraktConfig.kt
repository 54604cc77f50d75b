package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** One entry of genres/{type} or languages/{type}; absent keys decode as "". */
@Serializable
data class TraktConfig(
    val name: String = "",
    val slug: String = "",
    val code: String = "",
)
