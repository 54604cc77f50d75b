/*
 * Relays M3U entries that dataSource loads as LiveData into the collector, bridged to a Flow.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * For key "news", the entries are read under "news-m3u".
 */
private suspend fun PlaylistViewModel.emitM3uItems(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(dataSource.loadEntries("$key-m3u").asFlow())
