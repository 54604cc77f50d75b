/*
 * Holds the data handed to a media stream: the stream ids, the season and episode (both defaulting
 * to 1), a title, the links and a progress value.
 */
package com.weldevio.core.models.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MediaStreamIntent(
    val ids: BaseMediaStreamId,
    val season: Int = 1,
    val episode: Int = 1,
    val title: String,
    val links: List<String>,
    val progress: Long = 0L
) : Parcelable
