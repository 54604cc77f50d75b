/*
 * Serializable request with a single email that has no default, so it must be supplied.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ForgotPasswordRequest(
    val email: String
)
