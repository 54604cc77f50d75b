/*
 * Wraps a refresh token under the JSON key refresh_token for kotlinx.serialization.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RefreshRequest(
    @SerialName("refresh_token") val token: String,
) {
    companion object
}
