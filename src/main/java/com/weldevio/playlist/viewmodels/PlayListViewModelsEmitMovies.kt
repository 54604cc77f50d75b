/*
 * Streams movie media items for the current searchQuery value into the collector.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.playlist.models.PlayListMediaType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Only items matching MOVIE's type name are requested, and the query value is read once per call.
 */
private suspend fun PlaylistViewModel.emitMovies(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(
        repository.observeMediaItemWithUrlAndMediaTypes(searchQuery.value, PlayListMediaType.MOVIE.typeName())
    )
