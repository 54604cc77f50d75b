package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** One entry of {type}/{id}/videos; official defaults to false. */
@Serializable
data class TraktVideoModel(
    val title: String,
    val site: String,
    val url: String,
    val official: Boolean = false,
)
