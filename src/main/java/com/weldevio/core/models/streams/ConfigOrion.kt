/*
 * Holds stream sorting, result limit, access and video-quality settings as a serializable value
 * under snake_case JSON keys, so any key missing from the input takes its default.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ConfigOrion(
    @SerialName("sort_value")
    val sortValue: String = SortValue.FILE_SIZE.value,
    @SerialName("sort_languages")
    val sortLanguages: List<String> = emptyList(),
    @SerialName("limit_count")
    val limitCount: Int = 10,
    @SerialName("stream_access")
    val access: List<String> = emptyList(),
    @SerialName("video_quality")
    val videoQuality: List<String> = listOf(
        VideoQualitySelection.HD720.value,
        VideoQualitySelection.HD1080.value,
    )
) {
    companion object
}
