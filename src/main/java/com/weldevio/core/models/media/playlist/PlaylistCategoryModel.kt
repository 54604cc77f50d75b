package com.weldevio.core.models.media.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A category as the playlist server's player_api.php lists it. */
@Serializable
data class PlaylistCategoryModel(
    @SerialName("category_id")
    val categoryId: String = "",
    @SerialName("category_name")
    val categoryName: String = "",
)
