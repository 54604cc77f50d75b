/*
 * Turns a chosen stream resource into playable URLs and uses the shared loading flags to keep two
 * loads from running at once. Enabled resolve services are tried in list order on
 * ResolveDispatcher. The first service that returns a non-empty URL list wins: the source panel is
 * hidden and the URLs go to onPlay. If none does, a failure snackbar is shown.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.thirdparty.service.StreamService
import com.weldevio.core.utils.Logger
import dispatch.ResolveDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.EpisodeSelection
import model.MediaItem
import model.StreamResource

suspend fun resolveStream(
    snackBarHostState: SnackbarHostState,
    resource: StreamResource,
    isLoadingStreamSource: MutableState<Boolean>,
    isLoadingResolve: MutableState<Boolean>,
    isShowStreamSource: MutableState<Boolean>,
    item: MediaItem,
    resolves: State<List<StreamService>>,
    id: MutableState<EpisodeSelection?>,
    onPlay: (List<String>) -> Unit,
) {
    coroutineScope {
        // A fetch or resolve already in progress blocks a new one. The snackbar call suspends
        // until the message is dismissed, so this branch returns only after that.
        if(isLoadingStreamSource.value || isLoadingResolve.value) {
            snackBarHostState.showSnackbar("Please wait for fetching data")
            return@coroutineScope
        }
        isLoadingResolve.value = true

        // A resource with a direct URL needs no resolving, so the flag is cleared and the source
        // panel hidden here.
        if(resource.directUrl != null) {
            isLoadingResolve.value = false
            isShowStreamSource.value = false
            return@coroutineScope
        }

        // The progress message runs in a child coroutine, so showing it does not hold up
        // resolving.
        val snackBarJob = launch {
            snackBarHostState.showSnackbar("Adding to resolve")
        }
        // Stays empty unless some service yields URLs. The empty check below chooses the outcome
        // from it.
        var resolvedUrl: List<String> = emptyList<String>().toMutableList()
        withContext(ResolveDispatcher) {
            // Disabled sources are skipped. Each remaining service gets the same title, type,
            // season and episode.
            val resolveAvailable = resolves.value.filter { service -> service.source().enabled }
            for (resolve in resolveAvailable) {
                val title = Logger.describe(
                    resource.name ?: "",
                    resource.tags ?: emptyList(),
                    resource.provider.providerName
                )
                val resourceName = resource.name
                val providerName = resource.provider.providerName
                // With no episode selected, season 1 and episode 1 are passed.
                val result = resolve.resolve(title, item.type,
                    id.value?.season ?: 1, id.value?.episode ?: 1
                )
                // A null result or an empty URL list moves on to the next service. The first hit
                // ends the loop.
                if(result != null && result.urls.isNotEmpty()) {
                    isLoadingResolve.value = false
                    resolvedUrl = result.urls.toMutableList()
                    break
                }
            }
        }
        // Cancelling the job ends the pending progress snackbar once resolving is over.
        snackBarJob.cancel()
        if(resolvedUrl.isNotEmpty()) {
            isLoadingResolve.value = false
            isShowStreamSource.value = false
            onPlay(resolvedUrl)
        }else {
            isLoadingResolve.value = false
            snackBarHostState.showSnackbar("Can't get stream url")
        }
    }
}
