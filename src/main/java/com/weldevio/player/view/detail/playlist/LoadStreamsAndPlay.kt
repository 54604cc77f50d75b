/*
 * Waits up to ten seconds for stream URLs, then clears the loading flag and either passes the URLs
 * to onPlay or shows cantGetStreamUrl in a short toast.
 */
package com.weldevio.player.view.detail.playlist

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.StreamEntityModel

suspend fun loadStreamsAndPlay(
    onPlay: (List<String>) -> Unit,
    isLoadingFetchStream: MutableState<Boolean>,
    streamLinkWithIds: State<List<StreamEntityModel>>,
    context: Context,
    cantGetStreamUrl: String
) {

    // A call made after the flag is cleared does nothing.
    if (!isLoadingFetchStream.value) return

    // A timeout yields null, which is handled like an empty result.
    val links =
        kotlinx.coroutines.withTimeoutOrNull(10_000) {
            streamLinksWhenReady(this, streamLinkWithIds)
        } ?: emptyList()

    if (links.isNotEmpty()) {
        isLoadingFetchStream.value = false
        onPlay(links)
    } else {
        isLoadingFetchStream.value = false
        Toast.makeText(
            context,
            cantGetStreamUrl,
            Toast.LENGTH_SHORT
        ).show()
    }
}
