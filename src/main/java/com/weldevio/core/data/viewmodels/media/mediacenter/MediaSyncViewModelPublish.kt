/*
 * Replaces the UI state's movies, episodes and continueWatching lists in one update call and sets
 * page one above the current value.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update
import media.MediaItem

internal fun MediaSyncViewModel.publish(
    movies: List<MediaItem>,
    episodes: List<MediaItem>,
    detailed: List<MediaSyncEntry>,
) {
    _uiState.update {
        it.copy(
            movies = movies,
            episodes = episodes,
            continueWatching = detailed,
            page = uiState.value.page + 1,
        )
    }
}
