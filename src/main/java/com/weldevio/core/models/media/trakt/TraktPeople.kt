/*
 * Links a person to role names and images; every field falls back to a default when absent.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
data class TraktPeople(
    val character: String = "",
    val characters: List<String> = emptyList(),
    val images: TraktImageModel = TraktImageModel(),
    val person: TraktPeopleInformation = TraktPeopleInformation(),
)
