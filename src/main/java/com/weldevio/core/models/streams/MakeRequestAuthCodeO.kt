/*
 * Holds three required strings for serialization; kotlinx decoding fails if any is absent, since
 * none has a default.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MakeRequestAuthCodeO(
    val mode: String,
    val action: String,
    val keyapp: String,
) {
    companion object
}
