/*
 * Room row for a playlist category; category_id is not unique by itself, so lookups pair it with
 * playlist_id and media_type, and id 0 asks Room to generate the key.
 */
package com.weldevio.database.model.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class PlaylistCategoryEntity(
    @PrimaryKey(true) val id:Long = 0L,
    @ColumnInfo(name = "media_type")
    val mediaType:String,
    @ColumnInfo(name = "category_id", index = true)
    val categoryId:String,
    @ColumnInfo(name = "category_name")
    val categoryName:String,
    @ColumnInfo(name = "playlist_id", index = true)
    val playlistId:Long
)
