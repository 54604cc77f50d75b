/*
 * Serializable wrapper around one show, which has no default and so is required when decoding.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
data class TraktShowList(
    val show: TraktShow
)
