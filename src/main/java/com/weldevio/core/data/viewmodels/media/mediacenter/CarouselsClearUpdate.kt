/*
 * Clears the carousel list in the view model's shared state and keeps its other fields as they
 * are.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update

internal class CarouselsClearUpdate(private val viewModel: MediaSyncViewModel) {
    suspend fun execute() {
        viewModel.stateFlow.update { sync -> sync.copy(carousels = emptyList()) }
    }
}
