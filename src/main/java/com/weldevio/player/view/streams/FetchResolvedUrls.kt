package com.weldevio.player.view.streams

import androidx.compose.runtime.State

import kotlin.collections.toMutableList

import kotlin.jvm.internal.Ref

import com.weldevio.core.thirdparty.service.ResolveService
import com.weldevio.core.utils.DebugLog

import model.EpisodeId
import model.MediaItem
import model.StreamItem

internal suspend fun fetchResolvedUrls(
    idx: Int,
    item: MediaItem,
    id: EpisodeId?,
    resolvedUrl: Ref.ObjectRef<List<String>>,
    resolves: State<List<ResolveService>>,
    streams: State<List<StreamItem>>
) {
    // Ask each enabled resolver in turn; the first non-empty result wins
    for (resolver in resolves.value.filter { it.source().enabled }) {
        // The link carries the hinted filename, and streams.value[idx] is read again on each pass
        // of the loop.
        val link = DebugLog.buildLink(
            streams.value[idx].infoHash ?: "",
            streams.value[idx].sources ?: emptyList(),
            streams.value[idx].hints.filename
        )
        val infoHash = streams.value[idx].infoHash
        val filename = streams.value[idx].hints.filename
        // When id is null, season and episode both default to 1.
        resolver.resolve(
            link,
            item.type,
            id?.season ?: 1,
            id?.episode ?: 1
        ).let { result ->
            if (result != null && result.urls.isNotEmpty()) {
                // If no resolver returns urls, resolvedUrl is left unchanged, so the caller must
                // set it beforehand.
                resolvedUrl.element = result.urls.toMutableList()
                return
            }
        }
    }
}
