package com.weldevio.database.model.playlist

import androidx.room.Entity

/** A category of a playlist's movies, series or live channels, as its server lists it. */
@Entity(tableName = "category_entity_model", primaryKeys = ["playListUrl", "mediaType", "categoryId"])
data class CategoryEntityModel(
    val mediaType: String,
    val categoryId: String,
    val name: String,
    val playListUrl: String,
)
