/*
 * Serializable user profile where every field has a default, so an omitted key decodes to null or
 * false.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TraktUser(
    val username: String? = null,
    val name: String? = null,
    val location: String? = null,
    val about: String? = null,
    val vip: Boolean = false,
    @SerialName(value = "joined_at") val joinedAt: String? = null,
    @SerialName(value = "vip_ep") val vipEp: Boolean = false,
    val ids: TraktUserIds? = null,
    @SerialName(value = "vip_og") val vipOg: Boolean = false,
    val images: TraktUserImage? = null
)
