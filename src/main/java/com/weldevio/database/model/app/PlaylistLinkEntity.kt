/*
 * Room row holding one link string of a playlist, matched by substring in getLink and counted per
 * playlist_id.
 */
package com.weldevio.database.model.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "links")
data class PlaylistLinkEntity(
    @PrimaryKey(true) val id:Long = 0L,
    @ColumnInfo(name = "link")
    val link:String,

    @ColumnInfo(name = "playlist_id", index = true)
    val playlistId:Long
)
