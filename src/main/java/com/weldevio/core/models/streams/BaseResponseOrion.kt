/*
 * Generic serializable response wrapper in which name and version must be present, while result
 * falls back to ResultO() and the typed data to null.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BaseResponseOrion<T>(
    val name: String,
    val version: String,
    val result: ResultO = ResultO(),
    val data: T? = null
) {
    companion object
}
