/*
 * Trakt's show status values, each decoded from its lowercase serial name, whose spaces the
 * constant names turn into underscores.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status values Trakt gives a show. */
@Serializable
enum class TraktShowStatus {
    /**
     * Decoding needs the text with its space, "returning series".
     */
    @SerialName("returning series") RETURNING_SERIES,
    @SerialName("continuing") CONTINUING,
    @SerialName("in production") IN_PRODUCTION,
    @SerialName("planned") PLANNED,
    @SerialName("upcoming") UPCOMING,
    @SerialName("pilot") PILOT,
    @SerialName("canceled") CANCELED,
    @SerialName("ended") ENDED,
}
