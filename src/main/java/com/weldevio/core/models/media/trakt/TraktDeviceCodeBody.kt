package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of oauth/device/code. */
@Serializable
data class TraktDeviceCodeBody(
    @SerialName("client_id") val clientId: String,
)
