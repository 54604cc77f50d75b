package com.weldevio.core.models.media.playlist

import kotlinx.serialization.Serializable

/** A series as the playlist server's get_series_info gives it (only its info block is read). */
@Serializable
data class PlaylistSeasonDetail(
    val info: PlaylistSeasonInfo = PlaylistSeasonInfo(),
)
