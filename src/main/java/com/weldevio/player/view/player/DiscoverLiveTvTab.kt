/*
 * Chooses the starting live TV tab, either the one matching initCat or else the first, selects its
 * category in the view model and moves focus to it.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.viewmodels.PlayListViewModel

suspend fun discoverLiveTvTab(
    initCat: String?, tabs: List<CategoryEntityModel>, playListViewModel: PlayListViewModel,
    tabFocusRequesters: List<FocusRequester>, selectedTab: MutableIntState
) {
    if (initCat != null) {
        // This gives -1 when no tab has that id, for example a stale initCat, which falls through
        // to the first-tab branch.
        val index = tabs.indexOfFirst { it.categoryId == initCat }

        if (index >= 0) {
            selectedTab.intValue = index
            playListViewModel.selectCategory(initCat)

            // Expects tabFocusRequesters to have at least as many entries as tabs.
            tabFocusRequesters[index].requestFocus()

        } else {
            if (tabs.isNotEmpty()) {
                playListViewModel.selectCategory(tabs[0].categoryId)
                tabFocusRequesters[0].requestFocus()
            }
        }
    } else {
        // With no tabs, nothing is selected or focused.
        if (tabs.isNotEmpty()) {
            playListViewModel.selectCategory(tabs[0].categoryId)
            tabFocusRequesters[0].requestFocus()
        }
    }
}
