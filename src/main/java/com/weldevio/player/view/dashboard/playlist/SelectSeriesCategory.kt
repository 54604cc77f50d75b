/*
 * Switches the view model to the series media type, then selects the first category in the current
 * categories state whose media type matches series.
 */
package com.weldevio.player.view.dashboard.playlist

import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel

/**
 * Switch to the series media type and select the first series category.
 */
suspend fun selectSeriesCategory(
    playListViewModel: PlayListViewModel,
    categoriesDelegate: State<List<CategoryEntityModel>>
) {
    playListViewModel.setMediaType(PlayListMediaType.SERIES.value())
    val categories = categoriesDelegate.value.filter { it.mediaType == PlayListMediaType.SERIES.value() }
    // If there are no series categories, no category is selected here.
    if (categories.isNotEmpty()) {
        playListViewModel.selectCategory(categories[0].categoryId)
    }
}
