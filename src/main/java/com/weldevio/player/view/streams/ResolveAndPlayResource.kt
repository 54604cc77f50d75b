/*
 * Plays one stream the user picked, resolving it first when it has no URL. A pick made while
 * streams load or another resolve runs is refused with a wait message. Otherwise the stream is
 * selected and its headers go to both players. A non-null URL plays directly. If there is no URL,
 * a notice shows while resolveResource queries the resolvers off the main thread, and then the
 * URLs found are played or a failure message is shown.
 */
package com.weldevio.player.view.streams

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.thirdparty.service.ResolveService
import com.weldevio.player.R
import com.weldevio.player.controller.MediaPlayerController
import com.weldevio.player.v2.viewmodels.MpvViewModel

import kotlin.collections.toMutableList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.EpisodeId
import model.MediaItem
import model.StreamItem

internal suspend fun resolveAndPlayResource(
    scope: CoroutineScope,
    context: Context,
    snackBarHostState: SnackbarHostState,
    thirdPartyViewModel: ThirdPartyViewModel,
    index: Int,
    media3: MediaPlayerController,
    mpv: MpvViewModel,
    resource: StreamItem,
    onPlay: (List<String>) -> Unit,
    cantGetStreamURL: String,
    isLoading: MutableState<Boolean>,
    isLoadingResolve: MutableState<Boolean>,
    streams: State<List<StreamItem>>,
    item: MediaItem,
    id: EpisodeId?,
    resolves: State<List<ResolveService>>
) {
    // showSnackbar suspends until the message is dismissed, so this call returns only after that.
    if (isLoading.value || isLoadingResolve.value) {
        snackBarHostState.showSnackbar(
            context.getString(R.string.tv_snackbar_please_wait_fetching_data)
        )
        return
    }

    // Setting the flag here makes a second tap get rejected above, and each return below clears it
    // again.
    isLoadingResolve.value = true

    thirdPartyViewModel.selectStream(index)
    media3.setHeaders(streams.value[index].hints.proxyHeaders?.headers ?: emptyMap())
    mpv.setHeaders(streams.value[index].hints.proxyHeaders?.headers ?: emptyMap())
    val url = resource.url
    // Any non-null url, even a blank one, is played without resolving, and isLoadingResolve is
    // cleared on this path too.
    if (url != null) {
        isLoadingResolve.value = false
        onPlay(listOf(url))
        return
    }

    // The notice is launched separately so it doesn't block resolving. It is cancelled once the
    // lookup finishes, whether or not URLs were found.
    val snackBarJob = scope.launch { showAddingToResolve(snackBarHostState, context) }

    val resolvedUrl = Ref.ObjectRef<List<String>>()
    resolvedUrl.element = emptyList<String>().toMutableList()
    withContext(Dispatchers.IO) {
        resolveResource(resource, item, id, resolvedUrl, resolves, isLoadingResolve)
    }

    snackBarJob.cancel()
    if (resolvedUrl.element.isNotEmpty()) {
        isLoadingResolve.value = false
        onPlay(resolvedUrl.element)
        return
    }

    isLoadingResolve.value = false
    snackBarHostState.showSnackbar(cantGetStreamURL)
}
