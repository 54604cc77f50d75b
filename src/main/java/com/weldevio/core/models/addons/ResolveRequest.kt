package com.weldevio.core.models.addons

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required.
 */
@Keep
@Serializable
data class ResolveRequest(
    val name: String,
    val credential: String,
    val active: Boolean,
    @SerialName("add_to_cloud") val addToCloud: Boolean,
)
