package com.weldevio.core.models.media.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A movie, series or live channel as the playlist server's player_api.php lists it. Movies and live
 * channels carry stream_id, series carry series_id; live channels and movies have their picture in
 * stream_icon, series in cover.
 */
@Serializable
data class PlaylistMediaModel(
    @SerialName("stream_id")
    val liveStreamId: Long? = null,
    @SerialName("series_id")
    val seriesId: Long? = null,
    @SerialName("stream_icon")
    val liveLogo: String = "",
    val cover: String = "",
    @SerialName("stream_type")
    val mediaType: String = "",
    @SerialName("name")
    val title: String = "",
    val plot: String = "",
    @SerialName("category_id")
    val categoryId: String = "",
    @SerialName("container_extension")
    val extension: String = "",
    val rating: String = "",
) {
    val itemId: Long get() = liveStreamId ?: seriesId ?: 0L

    val vodStreamId: Long? get() = liveStreamId ?: seriesId

    val vodLogo: String get() = cover.ifEmpty { liveLogo }

    val genres: List<String> get() = listOf(categoryId).filter { it.isNotEmpty() }
}
