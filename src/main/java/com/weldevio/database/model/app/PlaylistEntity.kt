/*
 * Room row for a saved playlist and its login. url, username and password are each indexed because
 * getPlaylist finds a playlist by all three; the default id of 0 makes Room generate the key on
 * insert.
 */
package com.weldevio.database.model.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey(true) val id:Long = 0L,
    @ColumnInfo(name = "collection_name")
    val collectionName:String,
    @ColumnInfo(name = "url", index = true)
    val url:String,
    @ColumnInfo(name = "username", index = true)
    val username:String,
    @ColumnInfo(name = "password", index = true)
    val password:String,
    @ColumnInfo(name = "playlist_type")
    val type:String,
    @ColumnInfo(name = "is_active")
    val isActive:Boolean,
    @ColumnInfo(name = "updated_at")
    val updatedAt:Long
)
