/*
 * Holds one video or episode entry as serializable data. Every field has a default, so decoding
 * accepts objects that leave keys out, and stream entries are kept as untyped JSON elements.
 */
package com.weldevio.core.models.addons.thirdparty

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * When absent, containerExtension falls back to mkv and episode and season fall back to zero.
 */
@Serializable
class VideoObject(
    var id: String = "",
    var title: String = "",
    var name: String = "",
    var released: String = "",
    var thumbnail: String = "",
    var episode: Int = 0,
    var season: Int = 0,
    var overview: String = "",
    var rating: String = "",
    var runtime: String = "",
    var streams: List<JsonElement> = emptyList(),
    var containerExtension: String = "mkv",
    var directSource: String = ""
)
