/*
 * Selects a category in the playlist view model first. It then calls f on the row state with the
 * given index, and after that on the grid state with zero.
 */
package com.weldevio.player.view.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

internal suspend fun selectCategoryAndScroll(
    playListViewModels: PlayListViewModel,
    cat: CategoryEntityModel,
    stateRow: LazyListState,
    index: Int,
    state: LazyGridState,
) {
    playListViewModels.selectCategory(cat.categoryId)
    stateRow.f(index)
    state.f(0)
}
