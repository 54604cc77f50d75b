/*
 * Runs one search round. It waits, marks loading on the main thread, fetches a page on IO, then
 * appends that page to the current items and publishes the result.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun searchTask(viewModel: MediaSyncViewModel) {
        // A cancellation during this 500 ms wait ends the round before any state changes.
        delay(500)
        withContext(Dispatchers.Main.immediate) {
            setSearchLoading(viewModel)
        }

        val objects = withContext(Dispatchers.IO) {
            searchLocalIo(viewModel)
        }

        // Existing items come first, so later deduplication keeps them over repeats from the new
        // page.
        val result = (viewModel.configFlow.value.items + objects).toMutableList()
        withContext(Dispatchers.Main.immediate) {
            setSearchResults(viewModel, result, objects)
        }
    }
