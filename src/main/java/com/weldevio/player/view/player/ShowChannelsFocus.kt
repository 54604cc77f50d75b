package com.weldevio.player.view.player

import com.weldevio.database.model.playlist.CategoryEntityModel
import androidx.compose.foundation.lazy.grid.g0_2
import androidx.compose.ui.focus.x_2
import androidx.paging.compose.c_2

internal suspend fun focusSelectedTabAndItem(
    tabs: List<CategoryEntityModel>,
    onClose: () -> Unit,
    selectedTab: Int,
    tabFocusRequesters: List<x_2>,
    selectedIndexMedia: Int,
    mediaDiscoverItems: c_2<*>,
    state: g0_2
) {
    // Execution continues after onClose, so the focus steps below still run.
    if (tabs.isEmpty()){
        onClose.invoke()
    }

    // Only the upper bound is checked, so selectedTab must not be negative.
    if (selectedTab <= tabFocusRequesters.lastIndex){
        tabFocusRequesters[selectedTab].c()
    }

    if (selectedIndexMedia <= mediaDiscoverItems.c() - 1){
        state.f(selectedIndexMedia)
    }

}
