/*
 * Logs a playback event and saves it through the media center repository, with the imdb id
 * replaced by "-" before saving.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import logging.Logger

/**
 * The "start" branch and every other type differ only in their log message. Both save the same
 * modified copy, so the caller's playback object is left unchanged.
 */
internal suspend fun scrobbleSaveIo(viewModel: MediaSyncViewModel, type: String, playback: BaseMediaPlayBack) =
    if (type == "start") {
        Logger.log("MediaSyncViewModel", "start insert playback ${playback.ids} progress: ${playback.progress}")
        viewModel.mediaCenterRepository.savePlayback(playback.copy(ids = playback.ids.copy(imdb = "-")))
    } else {
        Logger.log("MediaSyncViewModel", "update playback ${playback.ids} progress: ${playback.progress}")
        viewModel.mediaCenterRepository.savePlayback(playback.copy(ids = playback.ids.copy(imdb = "-")))
    }
