/*
 * Fetches feature carousels from one of two repositories, chosen by the current carousel mode;
 * only the Trakt branch passes the current sync language.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

internal class FeatureCarouselsLoader(private val viewModel: MediaSyncViewModel) {
    suspend fun execute(): Any? = when (viewModel.featureCarouselModeHolder.flow.value.mode) {
        CarouselMode.Stremio -> viewModel.repository.fetchFeatureCarousels()
        CarouselMode.Trakt -> viewModel.traktRepository.fetchFeaturedCarousels(viewModel.syncStateHolder.flow.value.language)
    }
}
