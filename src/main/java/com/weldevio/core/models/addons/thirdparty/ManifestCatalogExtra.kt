/*
 * Serializable description of one catalog extra: its name, allowed options, an optional default
 * and an option limit.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.Serializable

@Serializable
class ManifestCatalogExtra(
    val name: String = "",
    val options: List<String> = emptyList(),
    val isRequired: Boolean? = null,
    val default: String? = null,
    val optionsLimit: Int? = null
)
