/*
 * Serializable user record in which only id and email must appear in input, while every other
 * property falls back to its default; several properties map to snake_case serial names, and Keep
 * shields the class from code shrinking.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class User(
    val id: Long,
    val email: String,
    @SerialName("display_name") val displayName: String = "",
    @SerialName("limit_devices") val limitDevices: Int = 2,
    @SerialName("avatar_link") var avatar: String = "https://app.example/static/pictures/s_avatar.png",
    val devices: List<Device> = emptyList(),
    @SerialName("stats_user") val statusUser: String = "free",
    val startAt: String = "2025-01-01T00:00:00Z",
    val endAt: String = "2025-01-01T00:00:00Z",
    val trials: Trial = Trial(premiumLeft = 0L, premiumExpiresAt = "", trialsLeft = 0L, trialsExpiresAt = ""),
) {
    companion object
}
