/*
 * Serializable reply holding a code, interval, expiration and three strings; every field has a
 * default, so decoding tolerates absent JSON keys.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AuthCodeResponse(
    val code: String = "",
    val interval: Int = 5,
    val expiration: Long = 999999L,
    val link: String = "",
    val direct: String = "",
    val qr: String = "",
)
