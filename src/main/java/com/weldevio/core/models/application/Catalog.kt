package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All five fields are required; config holds the catalog's query parameters.
 */
@Keep
@Serializable
data class Catalog(
    val id: String,
    val name: String,
    val email: String,
    val config: Map<String, String>,
    val type: String,
)
