package com.weldevio.core.models.addons

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * third_party_name, manifest, url and is_active are required; id, makeDisplay and role may be absent.
 */
@Keep
@Serializable
data class ThirdParty(
    val id: String = "",
    @SerialName("third_party_name") val thirdPartyName: String,
    val manifest: String,
    val url: String,
    @SerialName("is_active") val isActive: Boolean,
    val makeDisplay: Boolean = true,
    val role: List<String> = emptyList(),
)
