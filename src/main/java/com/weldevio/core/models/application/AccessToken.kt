/*
 * Carries a token response whose snake_case JSON keys map onto camelCase properties.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccessToken(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String
) {
    /**
     * The empty companion still allows extensions on AccessToken.Companion.
     */
    companion object {}
}
