package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** Answer of people/{id}; absent keys decode as "", empty ids, images or lists. */
@Serializable
data class TraktPeopleInformation(
    val name: String = "",
    val ids: TraktItemIds = TraktItemIds(),
    val biography: String = "",
    val birthday: String = "",
    val images: TraktImageModel = TraktImageModel(),
    val movies: List<TraktPeopleMedia> = listOf(),
    val shows: List<TraktPeopleMedia> = listOf(),
)
