/*
 * Saves a category's favorite toggle through the repository, then flips that category's entry in
 * an in-memory map so the screen updates.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.models.PlayListMediaType

/**
 * Toggle the favorite state of a category and update local map.
 */
internal suspend fun toggleCategoryFavorite(
    vm: PlaylistController,
    category: CategoryEntityModel,
    categoryFavoriteMap: MutableState<Map<String, Boolean>>
) {
    vm.repository.setCategoryFavorite(
        categoryId = category.categoryId,
        playlistMediaType = PlayListMediaType.LIVE_TV.key()
    )
    val updated = categoryFavoriteMap.value.toMutableMap()
    // A missing entry counts as false, so the first toggle stores true.
    updated[category.categoryId] = !(categoryFavoriteMap.value[category.categoryId] ?: false)
    // Assigning a new map notifies readers of this state.
    categoryFavoriteMap.value = updated
}
