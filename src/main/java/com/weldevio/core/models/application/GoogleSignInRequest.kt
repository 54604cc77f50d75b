/*
 * Serializable sign-in request body carrying email, display name, photo link and device id, with
 * the last three written under snake_case JSON keys.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GoogleSignInRequest(
    val email: String,
    @SerialName("display_name")
    val displayName: String?,
    @SerialName("photo_url")
    val avatarLink: String?,
    @SerialName("device_id")
    val deviceId: String,
    val version : Int = 183
)
