/*
 * Records a playback event locally or on Trakt, depending on the feature carousel's current mode,
 * after copying any new progress into the shared playback ref. A stop event also updates the
 * stored progress for the item and clears scrobbleJob. Every call flips the scrobbling flag.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.data.viewmodels.media.FeatureCarouselMode
import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import trakt.MediaIds

internal suspend fun MediaSyncViewModel.scrobble(
    progress: Long?,
    playback: Ref.ObjectRef<BaseMediaPlayBack>,
    type: String,
) {
    when (featureCarousel.state.value.mode) {
        FeatureCarouselMode.LOCAL -> {
            // A null progress keeps the old value; the new copy goes back into the ref, so the
            // caller sees it.
            progress?.let { playback.element = playback.element.copy(progress = it) }
            withContext(Dispatchers.IO) { savePlayback(type, playback) }
        }

        FeatureCarouselMode.TRAKT -> {
            progress?.let { playback.element = playback.element.copy(progress = it) }
            Logger.log("MediaSyncViewModel", "insert playback ${playback.element}")
            val response = withContext(Dispatchers.IO) { scrobbleTrakt(type, playback) }
            Logger.log("MediaSyncViewModel", "insert playback response $response")
        }
    }

    // Only "stop" reaches this step; start and other types skip it.
    if (type == "stop") {
        Logger.log("MediaSyncViewModel", "update playback ${playback.element} when stop")
        val ids = MediaIds(playback.element.ids.trakt, playback.element.ids.tmdb)
        updateOnStop(ids, playback.element.mediaType, playback.element.progress)
        scrobbleJob = null
    }

    // Toggles the flag rather than setting it, for every type.
    scrobbling.value = !scrobbling.value
}
