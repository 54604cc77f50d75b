/*
 * Serializable record of one device's ID, OS, last login and city, keyed in snake_case.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to empty strings when absent from input.
 */
@Keep
@Serializable
data class Device(
    @SerialName("device_id")
    val deviceId: String = "",
    @SerialName("device_os")
    val deviceOs: String = "",
    @SerialName("last_login")
    val lastLogin: String = "",
    val city: String = ""
)
