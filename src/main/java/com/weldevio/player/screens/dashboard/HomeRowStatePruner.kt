/*
 * Prunes per-row state after the section list changes and clamps the saved catalog selection. Row
 * scroll states and focus requesters whose key matches no current section are dropped. If the
 * saved index points past the end of a non-empty list, the view model's UI state is moved to the
 * last section's index and key.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.foundation.lazy.LazyListState
import com.weldevio.playlist.controller.PlaylistControllerViewModel
import kotlinx.coroutines.flow.update
import unnamed.FocusRequest
import unnamed.HomeSection
import unnamed.HomeUiState
import unnamed.sectionKey

internal suspend fun homeRowStatePruner(
    safeSections: List<HomeSection>,
    rowStates: MutableMap<String, LazyListState>,
    rowFocusRequesters: MutableMap<String, FocusRequest>,
    uiState: HomeUiState,
    vm: PlaylistControllerViewModel,
) {
    val sectionKeys = safeSections.map(::sectionKey).toSet()
    // retainAll on a map's keys view removes the matching entries from the map itself.
    rowStates.keys.retainAll(sectionKeys)
    rowFocusRequesters.keys.retainAll(sectionKeys)
    // For example, with 3 sections and a saved index of 5, the index becomes 2 and the id becomes
    // the key of section 2. An empty list leaves the state unchanged.
    if (safeSections.isNotEmpty() && uiState.lastSelectedCatalogIndex >= safeSections.size) {
        val lastIndex = safeSections.lastIndex.coerceAtLeast(0)
        val lastSectionKey = sectionKey(safeSections[lastIndex])
        vm.uiStateFlow.update {
            it.copy(
                lastSelectedCatalogIndex = lastIndex,
                lastSelectedCatalogId = lastSectionKey,
            )
        }
    }
}
