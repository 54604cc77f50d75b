/*
 * Serializable record of one watchlist entry; the JSON key last_updated fills lastUpdated, and a
 * missing metaObject becomes an empty MetaObject.
 */
package com.weldevio.core.models.sync

import com.weldevio.core.models.addons.thirdparty.MetaObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatchlistData(
    val id: String,
    val email: String,
    val ids: Ids,
    val type: String,
    @SerialName("last_updated") val lastUpdated: String,
    val metaObject: MetaObject = MetaObject(),
)
