/*
 * Scrolls a grid to the selected category's position, counting only the live TV categories.
 */
package com.weldevio.player.view.player

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State

import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.models.PlayListMediaType

internal suspend fun scrollToSelectedCategory(categories: State<List<CategoryEntityModel>>, state: LazyGridState, selectedCategoryTab: State<String?>) {
    val categoryLiveTvList = categories.value.filter { t-> t.mediaType == PlayListMediaType.LIVE_TV.key() }
    // The index counts within the filtered list. For live categories A, B and C with B selected,
    // the grid scrolls to item 1. If nothing matches, the grid does not scroll.
    categoryLiveTvList.forEachIndexed { index, categoryLiveTv ->
        if (categoryLiveTv.categoryId == selectedCategoryTab.value){
            state.scrollToItem(index)
        }
    }
}
