/*
 * Holds one playlist's connection settings and maps each property to a snake_case JSON key for
 * kotlinx.serialization.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Playlist(
    @SerialName("xcapi_id") val id: Long = -1L,
    @SerialName("collection_name") val name: String = "",
    @SerialName("host") val host: String = "",
    @SerialName("username") val username: String = "",
    @SerialName("password") val password: String = "",
    @SerialName("url") val url: String = "",
    @SerialName("playlist_type") val type: String = "xc_api",
    @SerialName("is_active") val isActive: Boolean = false,
) {
    companion object
}
