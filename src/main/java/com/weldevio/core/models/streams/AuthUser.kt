/*
 * Serializable user record in which a missing id or email decodes as an empty string and a missing
 * username as null.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AuthUser(
    val id: String = "",
    val email: String = "",
    val username: String? = null
) {
    companion object
}
