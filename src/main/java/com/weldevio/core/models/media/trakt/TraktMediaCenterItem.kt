package com.weldevio.core.models.media.trakt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A playback, history or scrobble entry; absent keys decode as null, 0.0 or "". */
@Serializable
data class TraktMediaCenterItem(
    val movie: TraktMovie? = null,
    val episode: TraktEpisodeRequest? = null,
    val show: TraktSeason? = null,
    val progress: Double = 0.0,
    @SerialName("watched_at") val watchedAt: String = "",
    @SerialName("expires_at") val expiresAt: String = "",
    @SerialName("paused_at") val pausedAt: String = "",
)
