package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

/** name and ids are required; the rest stays null when absent. */
@Serializable
data class TraktPerson(
    val name: String,
    val ids: TraktPersonIds,
    val biography: String? = null,
    val birthday: String? = null,
    val birthplace: String? = null,
    val homepage: String? = null,
)
