/*
 * Serializable user record; every field has a default, so decoding tolerates missing keys, and
 * @Keep preserves it.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserO(
    val id: String = "",
    val key: String = "",
    val email: String = "",
    val username: String? = null,
    val service: ServiceO = ServiceO(),
    val requests: RequestO = RequestO(),
)
