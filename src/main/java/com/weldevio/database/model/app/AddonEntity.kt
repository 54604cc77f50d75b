package com.weldevio.database.model.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A media source account of the user (such as Trakt) with its OAuth tokens, keyed by its name. */
@Entity(tableName = "addons")
data class AddonEntity(
    @PrimaryKey
    @ColumnInfo(name = "name")
    val id: String,
    val source: String = id,
    val enabled: Boolean = true,
    val accessToken: String = "",
    val refreshToken: String? = null,
)
