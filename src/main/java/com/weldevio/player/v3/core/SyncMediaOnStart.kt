/*
 * Runs one media sync for the given view model, passing null as the second argument.
 */
package com.weldevio.player.v3.core

import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel

suspend fun syncMediaOnStart(mediaSyncViewModel: MediaSyncViewModel) {
    MediaSyncUtils.sync(mediaSyncViewModel, null)
}
