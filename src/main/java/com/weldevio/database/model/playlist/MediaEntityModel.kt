package com.weldevio.database.model.playlist

import androidx.room.Entity

/**
 * A movie, series or live channel of a playlist, keyed by the playlist URL, its type and its id on the
 * server. streamLink is the URL the playlist's M3U list gives its stream; tmdbId is null until the TMDB
 * backfill has looked the item up, then its TMDB id, or "" when none was found.
 */
@Entity(tableName = "media_entity_model", primaryKeys = ["playListUrl", "mediaType", "storeId"])
data class MediaEntityModel(
    val storeId: Long,
    val streamId: Long?,
    val name: String,
    val mediaType: String,
    val image: String,
    val plot: String,
    val addedTime: String,
    val rating: String,
    val playListUrl: String,
    val extension: String,
    val episodesAsJson: String,
    val streamLink: String = "",
    val tmdbId: String? = null,
)
