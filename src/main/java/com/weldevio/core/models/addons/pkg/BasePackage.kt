package com.weldevio.core.models.addons.pkg

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name, url, type, response, query and keywords are required; query maps a media type to its
 * query template.
 */
@Keep
@Serializable
data class BasePackage(
    val id: String = "",
    @SerialName("master_name") val masterName: String = "",
    val name: String,
    val url: String,
    val type: String,
    val response: String,
    val query: Map<String, String>,
    val keywords: List<String>,
    @SerialName("last_updated") val lastUpdated: String? = null,
    val isActive: Boolean = false,
)
