/*
 * Decodes a season entry from snake_case JSON keys. Missing keys give empty strings, and a missing
 * season_number gives -1 rather than 0.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistSeasonModel(
    @SerialName("air_date")
    val airDate: String = "",
    @SerialName("season_number")
    val seasonNumber: Int = -1,
    val name: String = "",
    val overview: String = "",
    val cover: String = ""
)
