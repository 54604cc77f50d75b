/*
 * The ids of one item paired with its type string.
 */
package com.weldevio.core.models.sync

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class IdsRequest(
    val ids: Ids,
    val type: String,
)
