/*
 * Serializable application config whose snake_case keys map to camelCase properties.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so keys absent from input decode to empty or zero.
 */
@Keep
@Serializable
data class ConfigApplication(
    val ip: String = "",
    @SerialName("max_version")
    val maxVersion: Int = 0,
    @SerialName("min_version")
    val minVersion: Int = 0,
    val version: String = ""
)
