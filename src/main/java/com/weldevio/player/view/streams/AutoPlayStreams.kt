/*
 * Starts playback automatically after every third-party source has reported. With no streams it
 * shows a not-found message and goes back. Otherwise it tries the streams in order, giving each
 * one's proxy headers to both players, and plays the first direct URL or the first resolver
 * result. If none yields a URL it reports failure, goes back and turns auto-play off.
 */
package com.weldevio.player.view.streams

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.thirdparty.service.ResolveService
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

internal suspend fun autoPlayStreams(
    scope: CoroutineScope,
    thirdPartyViewModel: ThirdPartyViewModel,
    media3: MediaPlayerController,
    mpv: MpvViewModel,
    onPlay: (List<String>) -> Unit,
    nThirdParty: MutableIntState,
    pkg: State<List<*>>,
    isLoading: MutableState<Boolean>,
    streams: State<List<StreamItem>>,
    snackBarHostState: SnackbarHostState,
    streamNotFound: String,
    onBack: () -> Unit,
    isLoadingAutoStreamSource: MutableState<Boolean>,
    resolves: State<List<ResolveService>>,
    autoPlayStream: MutableState<Boolean>,
    item: MediaItem,
    id: EpisodeId?,
    cantGetStreamURL: String
) {
    // Calls made while the reported count differs from the size of pkg do nothing.
    if (nThirdParty.intValue != pkg.value.size) return
    isLoading.value = false
    if (streams.value.isEmpty()) {
        scope.launch {
            showMessageAndBack(
                snackBarHostState,
                streamNotFound,
                onBack
            )
        }
        return
    }

    // This flag stays set after a stream plays, so later calls stop here.
    if (isLoadingAutoStreamSource.value) return
    if (resolves.value.isEmpty()) return

    if (!autoPlayStream.value) {
        autoPlayStream.value = false
        return
    }
    run stream@{
        isLoadingAutoStreamSource.value = true
        // Each return inside this loop leaves autoPlayStreams itself, because forEach is inline.
        streams.value.indices.forEach { i ->
            thirdPartyViewModel.selectStream(i)
            media3.setHeaders(streams.value[i].hints.proxyHeaders?.headers ?: emptyMap())
            mpv.setHeaders(streams.value[i].hints.proxyHeaders?.headers ?: emptyMap())

            val url = streams.value[i].url
            // A blank URL is treated like a missing one, and the stream is sent to the resolvers.
            if (!url.isNullOrBlank()) {
                // play this url
                onPlay(listOf(url))
                return
            }

            val resolvedUrl = Ref.ObjectRef<List<String>>()
            resolvedUrl.element = emptyList<String>().toMutableList()

            // The resolvers are queried off the main thread. If none returns URLs, the ref stays
            // empty and the next stream is tried.
            withContext(Dispatchers.IO) {
                fetchResolvedUrls(i, item, id, resolvedUrl, resolves, streams)
            }

            if (resolvedUrl.element.isNotEmpty()) {
                onPlay(resolvedUrl.element)
                return
            }
        }
        isLoadingAutoStreamSource.value = false
        scope.launch { showMessageAndBack(snackBarHostState, cantGetStreamURL, onBack) }
        autoPlayStream.value = false
    }
}
