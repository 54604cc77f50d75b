package com.weldevio.core.models.addons

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A resolver or metadata addon of the account. Only the members its users read are declared;
 * unknown keys of the server's record are ignored by the app's Json.
 */
@Keep
@Serializable
data class AddonDto(
    val name: String = "",
    val keepFile: Boolean = false,
)
