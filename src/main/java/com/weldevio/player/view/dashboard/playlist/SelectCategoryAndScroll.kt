package com.weldevio.player.view.dashboard.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i3_2
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

/**
 * Select a category, store its index, scroll the row to it and reset the grid to the top.
 */
suspend fun selectCategoryAndScroll(
    playListViewModel: PlayListViewModel,
    category: CategoryEntityModel,
    index: Int,
    stateRow: LazyListState,
    stateGrid: LazyGridState,
    stateDelegate: g1_2
) {
    // The category is selected before any of the stateDelegate or scroll calls run.
    playListViewModel.selectCategory(category.categoryId)
    (stateDelegate as i3_2).i(index)
    // The row position is read back from stateDelegate after storing, not taken from index
    // directly.
    val first = (stateDelegate as i3_2).h()
    stateRow.f(first)
    stateGrid.f(0)
}
