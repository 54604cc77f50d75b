/*
 * Serializable pair of month and device counts; each falls back to zero when missing from decoded
 * input.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Plan(
    val months: Int = 0,
    val devices: Int = 0,
)
