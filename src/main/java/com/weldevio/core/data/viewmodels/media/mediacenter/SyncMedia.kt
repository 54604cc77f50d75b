/*
 * Runs the full sync pipeline: it fetches playbacks on IO, converts them on Default, syncs each
 * entry concurrently, builds the three lists, then shows them on the main dispatcher.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun MediaSyncViewModel.syncMedia() {
    // Limits how many playbacks are synced at the same time
    val semaphore = Semaphore(5)
    coroutineScope {
        val loaded = withContext(Dispatchers.IO) { fetchPlaybacks() }
        val playbacks: List<BaseMediaPlayBack> = withContext(Dispatchers.Default) { toMediaPlayBacks(loaded) }
        // Starts one async per playback, and the same semaphore is handed to every syncEntry call.
        val deferreds = playbacks.map { playback -> async(Dispatchers.IO) { syncEntry(semaphore, playback) } }
        // Awaiting in list order keeps entries in playback order, and null results are dropped. A
        // failing entry cancels the whole coroutineScope.
        val entries = deferreds.mapNotNull { it.await() }
        val (movies, episodes, continueWatching) = withContext(Dispatchers.Default) {
            buildTriple(entries)
        }
        withContext(Dispatchers.Main.immediate) {
            showPlaybacks(movies, episodes, continueWatching)
        }
    }
}
