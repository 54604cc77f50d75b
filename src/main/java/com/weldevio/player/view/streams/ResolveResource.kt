/*
 * Asks each enabled resolver, in list order, to turn a stream's link into playable URLs. It stops
 * at the first non-empty list, stores that list in the caller's ref and clears isLoadingResolve.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weldevio.core.thirdparty.service.ResolveService
import com.weldevio.core.utils.DebugLog

import kotlin.collections.toMutableList

import kotlin.jvm.internal.Ref

import model.EpisodeId
import model.MediaItem
import model.StreamItem

internal suspend fun resolveResource(resource: StreamItem, item: MediaItem, id: EpisodeId?, resolvedUrl: Ref.ObjectRef<List<String>>, resolves: State<List<ResolveService>>, isLoadingResolve: MutableState<Boolean>) {
    // Ask each enabled resolver in turn; the first non-empty result wins
    for (resolver in resolves.value.filter { it.source().enabled }) {
        // As in fetchResolvedUrls, the link includes the stream's filename.
        val link = DebugLog.buildLink(
            resource.infoHash ?: "",
            resource.sources ?: emptyList(),
            resource.hints.filename
        )
        val infoHash = resource.infoHash
        val filename = resource.hints.filename
        // A null id is sent as season 1, episode 1. A null result or an empty list moves on to the
        // next resolver.
        resolver.resolve(
            link,
            item.type,
            id?.season ?: 1,
            id?.episode ?: 1
        ).let { result ->
            if (result != null && result.urls.isNotEmpty()) {
                // The flag is cleared only on success. When every resolver fails, both the ref and
                // the flag are left for the caller.
                isLoadingResolve.value = false
                resolvedUrl.element = result.urls.toMutableList()
                return
            }
        }
    }
}
