/*
 * Serializable user id holder; slug has no default, so decoding requires that key.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
class TraktUserIds(
    val slug: String
)
