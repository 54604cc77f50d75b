/*
 * Resolves a playable stream link for an episode and passes it to onEpisodeStream, or shows
 * cantGetStreamUrl as a short toast when none is found. It does nothing unless the loading flag is
 * true and a controller is present. It then polls for at most ten seconds: with no link items it
 * builds a link from the playlist's credentials and the stream id, otherwise it waits for
 * observeLink. After polling ends or times out it clears the loading flag.
 */
package com.weldevio.player.v3.tv

import android.content.Context
import android.widget.Toast
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.MediaTypeAliases
import unnamed.MutableStateDelegate
import unnamed.StateDelegate
import unnamed.StreamResolver
import unnamed.c61
import unnamed.ej4
import unnamed.u47

internal suspend fun fetchEpisodeStream(
    vm: PlaylistController?,
    onEpisodeStream: (String) -> Unit,
    context: Context,
    cantGetStreamUrl: String,
    isLoadingFetchStream: MutableStateDelegate<Boolean>,
    linkItemCount: StateDelegate<Long>,
    playlist: StateDelegate<PlayListEntityModel?>,
    fetchStreamId: ej4,
    fetchMediaType: MutableStateDelegate<String?>,
    fetchContainerExtension: MutableStateDelegate<String>,
    observeLink: StateDelegate<StreamEntityModel?>,
) {
    if (!isLoadingFetchStream.value || vm == null) return
    // Poll every two seconds until a stream link can be resolved
    val links = withTimeoutOrNull(10000) {
        while (c61.e(this)) {
            // A zero link count selects building the link from the playlist credentials. Any other
            // count means the link comes from observeLink.
            if (linkItemCount.value == 0L) {
                val value = playlist.value
                if (value != null && (fetchStreamId as u47).f() > 0L) {
                    // A null or unmapped media type falls back to "series".
                    val mediaType = MediaTypeAliases.mediaTypeMap[fetchMediaType.value] ?: "series"
                    // The extension is trimmed and loses one leading dot, so " .mkv" becomes
                    // "mkv". A blank extension is passed as null.
                    return@withTimeoutOrNull StreamResolver.resolve(
                        baseUrl = value.url,
                        usernameOrApiKey = value.username,
                        password = value.password,
                        streamId = (fetchStreamId as u47).f().toString(),
                        kind = mediaType,
                        containerExtension = fetchContainerExtension.value
                            .trim()
                            .removePrefix(".")
                            .takeIf { it.isNotEmpty() },
                    )
                }
                delay(2000)
                continue
            }
            val stream = observeLink.value
            if (stream != null) {
                return@withTimeoutOrNull listOf(stream.stream)
            }
            delay(2000)
        }
        emptyList()
    } ?: emptyList<String>()

    isLoadingFetchStream.value = false
    val first = links.firstOrNull()
    // A blank first link counts as no link, so it ends in the toast rather than the callback.
    val streamToPlay = if (first.isNullOrBlank()) null else first
    if (streamToPlay != null) {
        onEpisodeStream(streamToPlay)
    } else {
        Toast.makeText(context, cantGetStreamUrl, Toast.LENGTH_SHORT).show()
    }
}
