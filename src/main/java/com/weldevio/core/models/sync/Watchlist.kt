/*
 * An id with a status flag; absent keys decode as "" and false.
 */
package com.weldevio.core.models.sync

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Watchlist(
    val id: String = "",
    val status: Boolean = false,
)
