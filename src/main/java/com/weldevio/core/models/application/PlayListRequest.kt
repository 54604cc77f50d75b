/*
 * Serializable request holding a playlist's collection name, URL, credentials and type; no field
 * has a default, so decoding input that lacks one fails.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PlayListRequest(
    @SerialName("name_collection") val nameCollection: String,
    val url: String,
    val username: String,
    val password: String,
    @SerialName("play_list_type") val playListType: String,
)
