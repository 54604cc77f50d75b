/*
 * Keeps playbacks whose media type is "movie" or "episode", in input order, dropping the rest.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack

internal fun filterPlaybacks(playbacks: List<BaseMediaPlayBack>): List<BaseMediaPlayBack> {
    return playbacks.asSequence()
        .filter { it.mediaType == "movie" || it.mediaType == "episode" }
        .toList()
}
