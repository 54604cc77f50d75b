/*
 * Serializable image holder whose avatar defaults to null when the key is absent.
 */
package com.weldevio.core.models.media.trakt

import kotlinx.serialization.Serializable

@Serializable
class TraktUserImage(
    val avatar: TraktAvatar? = null
)
