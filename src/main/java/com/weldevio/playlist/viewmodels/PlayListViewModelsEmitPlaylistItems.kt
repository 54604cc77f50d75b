/*
 * Relays entries loaded under the bare key, unlike the "-m3u" and "-epg" variants, bridged from
 * LiveData.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun PlaylistViewModel.emitPlaylistItems(collector: FlowCollector<List<PlayListMediaItemModel>>, key: String) =
    collector.emitAll(dataSource.loadEntries(key).asFlow())
