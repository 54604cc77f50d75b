/*
 * Holds one resource entry as decoded by kotlinx.serialization; every property has a default, so
 * an input object may omit any key.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key raw_magnet maps to rawMagnet; sources is nullable yet defaults to an empty list rather
 * than null.
 */
@Serializable
class ResponseResources(
    val id: String = "",
    val lang: String = "",
    val url: String? = null,
    val title: String = "",
    val infoHash: String? = null,
    val sources: List<String>? = emptyList(),
    val name: String = "",
    val description: String = "",
    val behaviorHints: ResourcesBehaviorHints = ResourcesBehaviorHints(),
    val supports: List<String> = emptyList(),
    val index: Int = 0,
    @SerialName("raw_magnet")
    val rawMagnet: String = "",
    val externalUrl: String = "",
    val priority: Int = 0,
)
