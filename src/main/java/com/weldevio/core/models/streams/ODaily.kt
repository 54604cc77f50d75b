/*
 * Serializable daily counts; used defaults to zero, and limit and remaining default to null when
 * missing.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ODaily(
    val limit: Int? = null,
    val used: Int = 0,
    val remaining: Int? = null,
) {
    companion object
}
