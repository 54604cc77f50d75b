package com.weldevio.database.model.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An IPTV playlist of the user, keyed by its server URL, with the status that its import workers
 * write (loading flag, message, times of the last updates).
 */
@Entity(tableName = "playlist_entity_model")
data class PlayListEntityModel(
    @PrimaryKey
    val url: String,
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val message: String = "",
    @ColumnInfo(name = "last_update")
    val lastUpdate: Long = 0L,
    @ColumnInfo(name = "last_meta_update")
    val lastMetaUpdate: Long = 0L,
    @ColumnInfo(name = "interval_update")
    val intervalUpdate: Long = 0L,
    @ColumnInfo(name = "interval_update_at")
    val intervalUpdateAt: Long = 0L,
)
