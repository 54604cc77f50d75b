package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer of users/settings; both parts are required. */
@Serializable
data class TraktUserSettings(
    @SerialName("user") val traktUser: TraktUser,
    val account: TraktAccount,
)
