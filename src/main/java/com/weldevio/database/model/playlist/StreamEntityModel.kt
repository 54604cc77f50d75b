package com.weldevio.database.model.playlist

import androidx.room.Entity

/** A stream of a playlist's M3U list; playlistId is the playlist URL, streamId the id its link ends with. */
@Entity(tableName = "stream_entity_model", primaryKeys = ["playlistId", "url"])
data class StreamEntityModel(
    val url: String,
    val tvgName: String,
    val tvgLogo: String,
    val group: String,
    val title: String,
    val playlistId: String,
    val streamId: Long?,
)
