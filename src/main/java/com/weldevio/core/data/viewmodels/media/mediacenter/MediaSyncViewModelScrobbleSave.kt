/*
 * Saves a playback record through the media center repository. Both branches make the same save
 * call, so the type only picks the log message, and a start or any later event ends up in the same
 * store.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlin.jvm.internal.Ref
import logging.Logger

internal suspend fun MediaSyncViewModel.savePlayback(type: String, playback: Ref.ObjectRef<BaseMediaPlayBack>) {
        if (type == "start") {
        Logger.log("MediaSyncViewModel", "insert playback ${playback.element}")
        mediaCenterRepository.savePlayback(playback.element)
    } else {
        Logger.log("MediaSyncViewModel", "update playback ${playback.element}")
        mediaCenterRepository.savePlayback(playback.element)
    }
}
