/*
 * Acts on stream lookup results only while a load is pending. When links are found it plays them,
 * and when there are none it shows a message.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel
import kotlinx.coroutines.delay

suspend fun playStreamLinks(
    streamLinkWithIds : State<List<StreamEntityModel>>,
    onPlay : (List<String>) -> Unit,
    playListViewModels: PlayListViewModel,
    snackBarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>
){
    // Both branches require isLoading, so a result that arrives when no load is pending does
    // nothing.
    if (streamLinkWithIds.value.isNotEmpty() && isLoading.value) {
        delay(1000)
        // isLoading is cleared before onPlay, so running this again with the same links will not
        // play them twice.
        isLoading.value = false
        onPlay(streamLinkWithIds.value.map { it.stream })
        playListViewModels.loadStreams(emptyList())
    } else if (streamLinkWithIds.value.isEmpty() && isLoading.value) {
        isLoading.value = false
        snackBarHostState.showSnackbar(message = "Stream not found")
    }
}
