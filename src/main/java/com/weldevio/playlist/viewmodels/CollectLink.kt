package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// The emitted id only triggers a reload; the current values are read from the state flows.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlayListViewModels.collectLink(
    triggers: Flow<Long>
) = triggers.flatMapLatest {
    // A new trigger cancels the previous observation, so only the latest id combination is
    // observed.
    repository.observeLink(
        playlistId.value,
        episodeId.value,
        mediaIdForUse.value
    )
}
