/*
 * Wraps a response's user_info and server_info sections. Absent keys decode to default-constructed
 * models, and an absent success reads as false.
 */
package com.weldevio.core.models.media.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistServerInformation(
    @SerialName("user_info")
    val userInfo: PlaylistUserModel = PlaylistUserModel(),
    @SerialName("server_info")
    val serverInfo: PlaylistServerModel = PlaylistServerModel(),
    val success: Boolean = false,
)
