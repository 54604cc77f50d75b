/*
 * Restores focus to the selected category tab and scrolls the media grid to the selected item.
 */
package com.weldevio.player.view.player

import com.weldevio.database.model.playlist.CategoryEntityModel
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems

internal suspend fun focusSelectedTabAndItem(
    tabs: List<CategoryEntityModel>,
    onClose: () -> Unit,
    selectedTab: Int,
    tabFocusRequesters: List<FocusRequester>,
    selectedIndexMedia: Int,
    mediaDiscoverItems: LazyPagingItems<*>,
    state: LazyGridState
) {
    // This does not return, so the focus and scroll steps below still run after onClose.
    if (tabs.isEmpty()){
        onClose.invoke()
    }

    if (selectedTab <= tabFocusRequesters.lastIndex){
        tabFocusRequesters[selectedTab].requestFocus()
    }

    // With 10 items, index 9 scrolls and index 10 is skipped. With no items, no index passes.
    if (selectedIndexMedia <= mediaDiscoverItems.itemCount - 1){
        // scrollToItem suspends, which is why this function is suspend.
        state.scrollToItem(selectedIndexMedia)
    }

}
