/*
 * Sends a playback event to the scrobble call of the shared traktRepo, using the access token
 * currently held in syncFlow.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import media.MediaIds

internal suspend fun scrobbleTraktIo(viewModel: MediaSyncViewModel, type: String, playback: BaseMediaPlayBack) =
        MediaSyncViewModel.traktRepo.scrobble(
            type = type,
            ids = MediaIds(trakt = playback.ids.trakt, tmdb = playback.ids.tmdb),
            mediaType = playback.mediaType,
            season = playback.season,
            episode = playback.episode,
            progress = playback.progress,
            accessToken = viewModel.syncFlow.value.accessToken
        )
