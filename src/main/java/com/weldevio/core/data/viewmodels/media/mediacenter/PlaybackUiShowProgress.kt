/*
 * Adds an episode's playback progress to the show progress list on the main thread, taking season
 * and episode from the playback record.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import lb.MetaObject

private suspend fun MediaSyncViewModel.playbackUiShowProgress(
    item: MetaObject,
    progressDouble: Double,
    playback: BaseMediaPlayBack,
) = withContext(Dispatchers.Main.immediate) {
    // Each episode is its own entry: a show with no IMDb id and id abc, season 2, episode 5, gets
    // the key tv:abc:2:5.
    _state.update { state ->
        state.copy(
            showProgress = (
                state.showProgress + item.copy(
                    progress = progressDouble,
                    season = playback.season,
                    episode = playback.episode,
                )
                ).distinctBy { "tv:${it.ids.imdbId ?: it.id}:${it.season}:${it.episode}" },
        )
    }
}
