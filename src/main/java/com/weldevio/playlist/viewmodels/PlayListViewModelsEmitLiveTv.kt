/*
 * Streams live-TV media items for the current searchQuery value into the collector.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.playlist.models.PlayListMediaType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * searchQuery.value is read once per call, so later edits need a new call.
 */
private suspend fun PlaylistViewModel.emitLiveTv(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(
        repository.observeMediaItemWithUrlAndMediaTypes(searchQuery.value, PlayListMediaType.LIVE_TV.typeName())
    )
