/*
 * Adds a movie with its playback progress to the view model's movie progress list, on the main
 * thread.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import lb.MetaObject

private suspend fun MediaSyncViewModel.playbackUiMovieProgress(item: MetaObject, progressDouble: Double) =
    withContext(Dispatchers.Main.immediate) {
        // Entries are deduplicated by IMDb id, or by id when the IMDb id is null.
        _state.update { state ->
            state.copy(
                movieProgress = (state.movieProgress + item.copy(progress = progressDouble))
                    .distinctBy { it.ids.imdbId ?: it.id },
            )
        }
    }
