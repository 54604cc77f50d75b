/*
 * Runs one stream-link lookup for the live TV player when a fetch is pending, then either starts
 * playback or reports failure. It blanks the current link and waits up to ten seconds for
 * fetchStreamLinks. It then clears the pending flag in both outcomes, so another lookup needs
 * isFetchingLink set to true again.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.withTimeoutOrNull

suspend fun fetchStream(
    snackBarHostState: SnackbarHostState,
    cantFetchStreamLink: String,
    isFetchingLink: MutableState<Boolean>,
    link: MutableState<String>,
    linkItemCount: State<Long>,
    playlist: State<PlayListEntityModel?>,
    lastMediaEntityModel: MutableState<MediaEntityModel?>,
    observeLink: State<StreamEntityModel?>,
    isPlaying: MutableState<Boolean>
) {
    if (!isFetchingLink.value) return

    // Reset local player state
    link.value = ""
    DebugLog.log("INIT", "fetchStream: start")

    // On timeout the polling loop is cancelled and withTimeoutOrNull yields null, which the elvis
    // turns into an empty list.
    val result = withTimeoutOrNull(10_000L) {
        fetchStreamLinks(
            linkItemCount = linkItemCount,
            playlist = playlist,
            lastMediaEntityModel = lastMediaEntityModel,
            observeLink = observeLink
        )
    } ?: emptyList()

    isFetchingLink.value = false
    DebugLog.log("INIT", "fetchStream: done; links=${result.size}")

    if (result.isNotEmpty()) {
        // Auto-play the first link found
        link.value = result.first()
        isPlaying.value = true
        DebugLog.log("INIT", "fetchStream: auto play first link")
    } else {
        DebugLog.log("INIT", "fetchStream: no links found; not playing")
        // showSnackbar suspends until the message is dismissed, so fetchStream returns only after
        // that.
        snackBarHostState.showSnackbar(cantFetchStreamLink)
    }
}
