/*
 * Publishes freshly built movie, episode and continue-watching lists into the view model's screen
 * state in one update, and increments syncVersion by one on each call.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update
import media.MediaItem

internal suspend fun MediaSyncViewModel.applySyncLists(
    mappedMovies: List<MediaItem>,
    mappedEpisodes: List<MediaItem>,
    continueWatching: List<MediaItem>,
) {
    _screenState.update {
        it.copy(
            movies = mappedMovies,
            episode = mappedEpisodes,
            continueWatching = continueWatching,
            syncVersion = screenState.value.syncVersion + 1,
        )
    }
}
