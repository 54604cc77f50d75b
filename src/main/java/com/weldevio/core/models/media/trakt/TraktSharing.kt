/*
 * Serializable set of sharing flags; none has a default, so decoding needs all three.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
data class TraktSharing(
    val facebook: Boolean,
    val twitter: Boolean,
    val tumblr: Boolean
)
