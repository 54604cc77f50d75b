/*
 * Resolves one playable stream link and hands it to onEpisodeStream, or shows the cantGetStreamUrl
 * toast when none arrives. It runs only while isLoadingFetchStream is true, waits at most ten
 * seconds on fetchLinks, and clears that flag before reporting either outcome.
 */
package com.weldevio.player.v3.mobile

import android.content.Context
import android.widget.Toast
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.b87
import unnamed.ej4
import unnamed.uj4

internal suspend fun CoroutineScope.fetchFirstStream(
    vm: PlaylistController?,
    onEpisodeStream: (String) -> Unit,
    context: Context,
    cantGetStreamUrl: String,
    isLoadingFetchStream: uj4<Boolean>,
    linkItemCount: b87,
    playlist: b87,
    fetchStreamId: ej4,
    fetchMediaType: uj4<*>,
    fetchContainerExtension: uj4<*>,
    observeLink: b87,
) {
    if (!(isLoadingFetchStream.value as Boolean) || vm == null) return
    // A timeout yields null, which becomes an empty list, so a slow fetch ends in the toast.
    val links = withTimeoutOrNull(10_000) {
        fetchLinks(this, linkItemCount, playlist, fetchStreamId, fetchMediaType, fetchContainerExtension, observeLink)
    } ?: emptyList<String>()
    isLoadingFetchStream.value = false
    val stream = links.firstOrNull()?.takeIf { it.isNotBlank() }
    if (stream != null) {
        onEpisodeStream(stream)
    } else {
        Toast.makeText(context, cantGetStreamUrl, Toast.LENGTH_SHORT).show()
    }
}
