package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits the watch history, or an empty list while the query value is empty.
private suspend fun PlaylistViewModel.emitHistory(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(if (searchQuery.value.isEmpty()) flowOf(emptyList()) else repository.observeHistory())
