/*
 * Streams series media items for the current searchQuery value into the collector.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.playlist.models.PlayListMediaType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Only items matching SERIES's type name are requested, and the query value is read once per call.
 */
private suspend fun PlaylistViewModel.emitSeries(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(
        repository.observeMediaItemWithUrlAndMediaTypes(searchQuery.value, PlayListMediaType.SERIES.typeName())
    )
