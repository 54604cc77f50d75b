/*
 * Toggles the season dropdown, instantly scrolls its row to the current index when open, then
 * animates the main column to the season section.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.media.MediaDetailsState

suspend fun scrollSeasonIntoView(
    stateRow: LazyListState,
    mainScrollState: ScrollState,
    details: State<MediaDetailsState>,
    isOpenSeasonDropDownMenu: MutableState<Boolean>,
    state: State<Int>,
    seasonPosition: State<Int>
) {
    // With exactly one season the dropdown is never toggled.
    if (details.value.seasons.size != 1) {
        isOpenSeasonDropDownMenu.value = !isOpenSeasonDropDownMenu.value
    }
    // Reads the flag after any toggle, so closing skips the row scroll.
    if (isOpenSeasonDropDownMenu.value) {
        stateRow.scrollToItem(state.value)
    }
    mainScrollState.animateScrollTo(seasonPosition.value)
}
