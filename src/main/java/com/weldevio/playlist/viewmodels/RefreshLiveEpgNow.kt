/*
 * Starts a manual EPG refresh, using a shared mutex and timestamp so rapid repeated calls enqueue
 * no more than one worker.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.weldevio.playlist.worker.EPGWorker
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Enqueues one [EPGWorker] run as unique work.
 * Throttled: no-op if last manual refresh was within [minIntervalMs].
 */
fun PlayListViewModels.refreshLiveEpgNow(url: String?, minIntervalMs: Long) {
    viewModelScope.launch {
        // The lock makes the check and update of lastRefreshMs atomic across concurrent launches.
        refreshMutex.withLock {
            val now = System.currentTimeMillis()
            // With a 60000 interval, a call 29000 after the last returns early.
            if (now - lastRefreshMs < minIntervalMs) return@launch
            lastRefreshMs = now
            val request = OneTimeWorkRequestBuilder<EPGWorker>()
                .setInputData(workDataOf("url" to url))
                .addTag("$url-epg")
                .build()
            // KEEP leaves any pending work under this name in place.
            workManager.enqueueUniqueWork(
                "${url}-epg-manual",
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }
}
