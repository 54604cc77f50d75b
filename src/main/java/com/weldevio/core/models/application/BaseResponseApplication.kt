/*
 * Generic response wrapper with a success flag, a message and an optional typed payload.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts absent keys and leaves data null.
 */
@Keep
@Serializable
data class BaseResponseApplication<T>(
    val success: Boolean = false,
    val message: String = "",
    val data: T? = null,
)
