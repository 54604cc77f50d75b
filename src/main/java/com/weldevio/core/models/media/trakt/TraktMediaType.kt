package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The type of a Trakt search result. */
@Serializable
enum class TraktMediaType {
    @SerialName("movie") MOVIE,
    @SerialName("show") SHOW,
    @SerialName("episode") EPISODE,
    @SerialName("person") PERSON,
    @SerialName("list") LIST,
}
