/*
 * Replaces the carousel list in state and advances the page counter by one.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.flow.update

private suspend fun MediaSyncViewModel.applyFeatureCarousels(items: List<FeatureCarousel>) {
    state.update {
        // The page comes from stateHolder, not from it; page 2 becomes 3.
        val currentPage = stateHolder.value.page
        it.copy(
            carousels = items,
            page = currentPage + 1,
        )
    }
}
