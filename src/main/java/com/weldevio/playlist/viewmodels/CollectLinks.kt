package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// Each emission only restarts the observation of the current playlist's links.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlayListViewModels.collectLinks(
    triggers: Flow<String>
) = triggers.flatMapLatest {
    // playlistId is read when each trigger arrives, not when the flow is built.
    repository.observeLinks(playlistId.value)
}
