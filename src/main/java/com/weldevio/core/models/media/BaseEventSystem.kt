package com.weldevio.core.models.media

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every key is optional; data is kept as raw JsonElement entries.
 */
@Keep
@Serializable
data class BaseEventSystem(
    val title: String = "",
    val data: List<JsonElement> = emptyList(),
    val type: String = "movie",
)
