/*
 * Serializable total count paired with a daily record, each defaulting when absent.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LimitContent(
    val total: Int = 0,
    val daily: ODaily = ODaily()
) {
    companion object
}
