/*
 * Runs the view model's playback id sync on the IO dispatcher, passing the media type before the
 * ids.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lb.MediaIds

private suspend fun MediaSyncViewModel.playbackIoSync74(ids: MediaIds, mediaType: String) =
    withContext(Dispatchers.IO) { syncPlaybackIds(mediaType, ids) }
