/*
 * Streams repository search results for the current query and category into the collector.
 */
package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * An empty category emits one empty list at once, with no delay or repository query.
 */
private suspend fun PlaylistViewModel.emitSearchResults(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(
        if (category.value.isEmpty()) flowOf(emptyList())
        else {
            // Wait a second before querying so rapid input changes are debounced
            delay(1000)
            // Both values are read after the delay, so edits made while waiting are used.
            repository.observeQuerySearch(searchQuery.value, category.value)
        }
    )
