package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * name is required; movie and series may be absent and are kept as raw JsonElement entries.
 */
@Keep
@Serializable
data class CatalogEvent(
    val name: String,
    val movie: List<JsonElement> = emptyList(),
    val series: List<JsonElement> = emptyList(),
)
