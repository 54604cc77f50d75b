/*
 * Resolves stream URLs for a queue item on the IO dispatcher with snackbar feedback, then passes
 * them to onPlay or reports failure. isLoadingResolve blocks overlapping calls and is cleared on
 * both outcomes.
 */
package com.weldevio.player.view.detail.debrid

import model.MediaItem
import model.QueueItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.resolveAndPlay(
    snackBarHostState: SnackbarHostState,
    onPlay: (List<String>, isTorrent: Boolean) -> Unit,
    isLoadingResolve: MutableState<Boolean>,
    resources: QueueItem,
    item: MediaItem,
    resolves: MutableState<List<String>>,
    id: MutableState<String?>,
    isOpenBottomSheet: MutableState<Boolean>
) {
    // A call made while a resolve is running only shows a wait message and returns.
    if (isLoadingResolve.value) {
        snackBarHostState.showSnackbar("Please wait for fetching data")
        return
    }
    isLoadingResolve.value = true
    // Progress snackbar, cancelled once resolving has finished
    val job = launch {
        snackBarHostState.showSnackbar("Adding to resolve")
    }
    val url = mutableListOf<String>()

    // url is checked only after loadResolves returns from the IO dispatcher.
    withContext(Dispatchers.IO) {
        loadResolves(resources, item, url, resolves, id, isLoadingResolve)
    }
    job.cancel()
    // On success the bottom sheet closes and onPlay receives isTorrent false.
    if (url.isNotEmpty()) {
        isLoadingResolve.value = false
        isOpenBottomSheet.value = false
        onPlay(url, false)
    } else {
        isLoadingResolve.value = false
        snackBarHostState.showSnackbar("Can't get stream url")
    }
}
