package com.weldevio.database.model.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A programme of a playlist's XMLTV guide (epgUrl is the playlist URL); start and end in epoch ms. */
@Entity(tableName = "programme_entity_model")
data class ProgrammeEntityModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val channelId: String,
    val start: Long,
    val end: Long,
    val title: String,
    val desc: String,
    val icon: String,
    val epgUrl: String,
)
