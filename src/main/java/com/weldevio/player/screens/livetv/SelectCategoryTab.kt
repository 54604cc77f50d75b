package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.database.model.playlist.CategoryEntityModel

/**
 * Select a category: scroll list to top (if switching), update tab index, and select it in the repository.
 */
internal suspend fun selectCategoryTab(
    index: Int,
    lazyListChannel: LazyListState,
    vm: PlaylistController,
    category: CategoryEntityModel,
    selectedTabIndex: MutableIntState
) {
    // Only a switch to another tab resets the channel list, so reselecting keeps the scroll
    // position.
    if (selectedTabIndex.intValue != index) {
        lazyListChannel.animateScrollToItem(0)
    }
    selectedTabIndex.intValue = index
    vm.repository.selectCategory(category.categoryId)
}
