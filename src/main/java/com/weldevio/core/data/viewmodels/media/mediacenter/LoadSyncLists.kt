/*
 * Fetches the movie and episode playback lists one after the other from traktRepository, both for
 * the provider held in screen state.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import trakt.PlaybackItem
import kotlin.Pair

internal suspend fun MediaSyncViewModel.loadSyncLists(): Pair<List<PlaybackItem>, List<PlaybackItem>> =
    Pair(
        traktRepository.getPlayback("movies", screenState.value.provider),
        traktRepository.getPlayback("episodes", screenState.value.provider),
    )
