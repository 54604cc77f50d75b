/*
 * Room row for one search query; created_at defaults to the moment the object is built, and
 * getHistorySearchPlaylist sorts on it to return the latest five.
 */
package com.weldevio.database.model.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_search_playlist")
data class PlaylistHistorySearch(
    @PrimaryKey(true) val id:Long = 0L,
    @ColumnInfo(name = "query")
    val query:String,
    @ColumnInfo(name = "playlist_id", index = true)
    val playlistId:Long,
    @ColumnInfo(name = "created_at")
    val createdAt:Long = System.currentTimeMillis()

)
