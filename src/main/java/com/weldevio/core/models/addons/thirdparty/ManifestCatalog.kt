/*
 * Holds one catalog entry as a serializable value, with its extras as nested ManifestCatalogExtra
 * objects.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in any field missing from the input
 * with that default.
 */
@Serializable
class ManifestCatalog(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val pageSize: Int? = null,
    val extra: List<ManifestCatalogExtra> = emptyList(),
    @SerialName("extraSupported") val extraSupported: List<String> = emptyList(),
    @SerialName("extraRequired") val extraRequired: List<String> = emptyList(),
    val showInHome: Boolean? = null
)
