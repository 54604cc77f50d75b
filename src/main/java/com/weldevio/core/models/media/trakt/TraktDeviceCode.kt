package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer of oauth/device/code; absent keys decode as "" or 0. */
@Serializable
data class TraktDeviceCode(
    @SerialName("device_code") val deviceCode: String = "",
    @SerialName("user_code") val userCode: String = "",
    @SerialName("verification_url") val verificationUrl: String = "",
    @SerialName("expires_in") val expiresIn: Int = 0,
    val interval: Int = 0,
)
