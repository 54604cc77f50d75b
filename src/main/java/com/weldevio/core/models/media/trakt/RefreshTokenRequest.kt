package com.weldevio.core.models.media.trakt

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of Trakt's oauth/token refresh. redirect_uri and grant_type are always sent, as Trakt
 * requires them.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RefreshTokenRequest(
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("client_secret") val clientSecret: String,
    @EncodeDefault @SerialName("redirect_uri") val redirectUri: String = "urn:ietf:wg:oauth:2.0:oob",
    @EncodeDefault @SerialName("grant_type") val grantType: String = "refresh_token",
)
