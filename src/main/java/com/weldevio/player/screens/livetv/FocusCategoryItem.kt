/*
 * Scrolls the category list to the row for categoryId and focuses it. The row index comes from the
 * filtered picker model, else from the plain list when no picker model exists, else from the
 * picker model. If the row's own requester fails, focus falls back to the list-wide requester.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.database.model.playlist.CategoryEntityModel
import unnamed.CategoryPickerModel
import unnamed.LayoutWaiter

/**
 * Scrolls to and focuses the category matching [categoryId], resolving its index
 * from the filtered model, the picker model or the plain category list.
 */
private suspend fun focusCategoryItem(
    filteredPickerModel: CategoryPickerModel?,
    categoryId: String,
    categoryPickerModel: CategoryPickerModel?,
    categories: List<CategoryEntityModel>,
    categoryLazyList: LazyListState,
    categoryItemRequesters: MutableMap<String, FocusRequester>,
    categoryFocusRequester: FocusRequester,
) {
    // For an unknown id, indexOfFirst yields -1, and maxOf turns that into 0, so scrolling and
    // focus target the first row.
    val targetIndex = maxOf(
        0,
        when {
            // Filtered list takes highest precedence
            filteredPickerModel != null -> filteredPickerModel.indexOf(categoryId)
            categoryPickerModel == null -> categories.indexOfFirst { it.categoryId == categoryId }
            else -> categoryPickerModel.indexOf(categoryId)
        }
    )

    if (categoryLazyList.layoutInfo.visibleItemsInfo.none { it.index == targetIndex }) {
        categoryLazyList.scrollToItem(targetIndex)
        LayoutWaiter.awaitLayout()
    }

    try {
        // A newly created requester is not yet attached to any row, so requestFocus can throw;
        // failures at both levels are swallowed silently.
        categoryItemRequesters.getOrPut(categoryId) { FocusRequester() }.requestFocus()
    } catch (_: Exception) {
        try {
            categoryFocusRequester.requestFocus()
        } catch (_: Exception) {
        }
    }
}
