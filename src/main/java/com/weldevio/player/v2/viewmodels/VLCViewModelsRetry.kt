package com.weldevio.player.v2.viewmodels

import com.weldevio.core.data.viewmodels.application.NetworkStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Waits for network connectivity to be restored and then retries playback.
 */
private suspend fun VLCViewModels.waitForNetworkAndRetry(startWith: Long) {
    // Wait for network to be available
    networkState.filter { it == NetworkStatus.CONNECTED }.first()

    // Network is back, retry playback
    withContext(Dispatchers.Main) {
        // Runs on Main after the first CONNECTED status; reload happens even when paused.
        reloadMedia(_retryCount.value)

        // Restart playback
        if (!playbackPaused) {
            // Playback resumes at startWith only if the user had not paused.
            startPlayback(startWith)
        }
    }
}
