/*
 * Serializable pairing of an AuthUser with a token; defaults let decoding succeed when either key
 * is absent.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AuthO(
    val user: AuthUser = AuthUser(),
    val token: String = "",
)
