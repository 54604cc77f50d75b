/*
 * Produces the link list for fetchFirstStream from one of two sources, chosen by linkItemCount.
 * With a zero count it builds a URL from the playlist's url, username and password plus the stream
 * id, media type and container extension. Otherwise it returns the observed StreamEntityModel's
 * stream. A result holds one link, and an empty list means polling stopped first.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.MediaTypeMapping
import unnamed.StreamUrlBuilder
import unnamed.b87
import unnamed.c61
import unnamed.ej4
import unnamed.u47
import unnamed.uj4

// Polls every 2 seconds until a stream link is available or the scope is no longer active.
internal suspend fun fetchLinks(
    scope: CoroutineScope,
    linkItemCount: b87,
    playlist: b87,
    fetchStreamId: ej4,
    fetchMediaType: uj4<*>,
    fetchContainerExtension: uj4<*>,
    observeLink: b87,
): List<String> {
    while (c61.e(scope)) {
        if ((linkItemCount.value as Number).toLong() == 0L) {
            val pl = playlist.value as PlayListEntityModel?
            if (pl != null && (fetchStreamId as u47).f() > 0L) {
                // A media type with no mapping falls back to "series".
                val m = MediaTypeMapping.streamTypes[fetchMediaType.value as String]
                // Example: " .mkv" becomes "mkv", and a blank value becomes null, so no extension
                // is passed.
                val ext = (fetchContainerExtension.value as String).trim().removePrefix(".").takeIf { it.isNotEmpty() }
                return listOf(
                    StreamUrlBuilder.build(
                        pl.url,
                        pl.username,
                        pl.password,
                        (fetchStreamId.f()).toString(),
                        m ?: "series",
                        fileExtension = ext,
                    )
                )
            } else {
                delay(2000)
            }
        } else {
            val link = observeLink.value as StreamEntityModel?
            if (link != null) {
                return listOf(link.stream)
            } else {
                delay(2000)
            }
        }
    }
    return emptyList()
}
