/*
 * Serializable login body of email and password; device id defaults to null, and version defaults
 * to 183.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LoginRequest(
    val email: String,
    val password: String,
    @SerialName("device_id")
    val deviceId: String? = null,
    val version : Int = 183
)
