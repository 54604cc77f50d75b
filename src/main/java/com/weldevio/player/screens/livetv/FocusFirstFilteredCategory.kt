package com.weldevio.player.screens.livetv

import androidx.compose.runtime.State
import com.weldevio.database.model.playlist.CategoryEntityModel
import unnamed.CategoryPickerModel

/**
 * Focuses the first filtered category when a filter query is active and the
 * current category is not part of the filtered model.
 */
private fun focusFirstFilteredCategory(
    filteredPickerModel: CategoryPickerModel?,
    categoryId: String,
    firstFilteredCategory: CategoryEntityModel?,
    onCategoryFocused: (CategoryEntityModel) -> Unit,
    categoryQuery: State<String>,
) {
    filteredPickerModel ?: return
    // A blank query means no filter is active, so the current focus is left alone.
    if (categoryQuery.value.isBlank()) return

    // The current category still matches the filter, so focus need not move.
    if (filteredPickerModel.ids.contains(categoryId)) return

    val filteredFallback = firstFilteredCategory ?: return
    onCategoryFocused(filteredFallback)
}
