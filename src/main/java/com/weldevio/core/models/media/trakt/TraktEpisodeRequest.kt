package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** season and number are required; ids defaults to empty ids. */
@Serializable
data class TraktEpisodeRequest(
    val season: Int,
    val number: Int,
    val ids: TraktItemIds = TraktItemIds(),
)
