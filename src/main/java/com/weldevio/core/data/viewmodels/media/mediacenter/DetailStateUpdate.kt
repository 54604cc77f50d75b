/*
 * Stores one media detail under its key in a copy of the current details map, then publishes that
 * map through the view model's state flow.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update
import mediadetail.MediaDetail

internal class DetailStateUpdate(private val viewModel: MediaSyncViewModel, private val key: String, private val detail: MediaDetail) {
    suspend fun execute() {
        val details = viewModel.syncStateHolder.flow.value.details.toMutableMap()
        // A detail already stored under the same key is overwritten.
        details[key] = detail
        viewModel.stateFlow.update { sync ->
            sync.copy(details = details)
        }
    }
}
