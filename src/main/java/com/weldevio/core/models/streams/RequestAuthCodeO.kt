/*
 * Holds the same three required strings as MakeRequestAuthCodeO, plus an optional code that
 * defaults to null when omitted.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RequestAuthCodeO(
    val mode: String,
    val action: String,
    val keyapp: String,
    val code: String? = null,
) {
    companion object
}
