/*
 * Serializable holder for one key string, which decoding may omit because it has a default.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ActivationKey(
    val key: String = "",
)
