/*
 * Serializable trending entry pairing a show with its watcher count, both optional.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
data class TraktTrendingShow(
    val show: TraktShow? = null,
    val watchers: Int? = null
)
