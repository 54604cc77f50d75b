/*
 * Describes one stream entry decoded with kotlinx.serialization, where JSON keys such as
 * stream_seeds, now_available and file_size map onto shorter property names.
 */
package com.weldevio.core.models.streams

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hash and link are required when decoding; a payload missing file_size and quality yields
 * size 0 and quality "sd".
 */
@Serializable
@Keep
data class BaseStream(
    val hash: String,
    val link: String,
    val quality: String = "sd",
    @SerialName("stream_seeds") val seeds: Int = 0,
    @SerialName("video_codec") val videoCodec: String = "h265",
    @SerialName("audio_type") val audioType: String = "standard",
    @SerialName("audio_channels") val audioChannels: Int = 2,
    @SerialName("audio_language") val audioLanguage: List<String> = emptyList(),
    val subtitle: List<String> = emptyList(),
    @SerialName("now_available") val cached: List<String> = emptyList(),
    val filename: String = "",
    @SerialName("file_size") val size: Long = 0,
)
