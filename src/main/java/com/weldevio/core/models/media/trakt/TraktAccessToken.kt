package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trakt's token answer (oauth/token, oauth/device/token). Every key is optional: an answer
 * without tokens decodes with nulls.
 */
@Serializable
data class TraktAccessToken(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("token_type") val tokenType: String? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    val scope: String = "",
)
