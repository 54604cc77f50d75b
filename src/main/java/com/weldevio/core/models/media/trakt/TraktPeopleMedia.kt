package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Answer of {type}/{id}/people; an absent cast is empty. */
@Serializable
data class TraktPeopleMedia(
    val cast: List<TraktPerson> = listOf(),
)
