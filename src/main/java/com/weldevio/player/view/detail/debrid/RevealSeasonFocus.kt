/*
 * Moves focus on the detail screen once focus is allowed: to the selected season when list item 1
 * is on screen, otherwise to the content area. It reads the seasons from details and may rewrite
 * stateSeason to keep it in range. It then picks an entry of seasonFocusRequesters by that index,
 * so that list needs at least as many entries as there are seasons.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.utils.Logger
import com.weldevio.core.utils.SeasonIndexUtils
import frame.awaitFrame
import kotlinx.coroutines.delay
import kotlin.math.min
import media.MediaItem

private suspend fun revealSeasonFocus(
    state: LazyListState,
    contentFocusRequester: FocusRequester,
    item: MediaItem,
    playFocusRequester: FocusRequester,
    canFocused: MutableState<Boolean>,
    details: MutableState<MediaDetailsState>,
    stateSeason: MutableIntState,
    seasonFocusRequesters: MutableState<List<FocusRequester>>
) {
    // Does nothing until canFocused is true, which enableFocusAfterDelay sets after 500 ms.
    if (!canFocused.value) return

    // handle empty seasons - focus play button for movies, content otherwise
    if (details.value.seasons.isEmpty()) {
        if (item.type == "movie") {
            awaitFrame()
            playFocusRequester.requestFocus()
            contentFocusRequester.requestFocus()
        } else {
            contentFocusRequester.requestFocus()
        }
        return
    }

    awaitFrame()
    // Waits one frame and then 300 ms before the index is checked and list visibility is read.
    delay(300)

    // clamp focused season to a valid index
    if (stateSeason.intValue > details.value.seasons.size - 1) {
        // For example, with 3 seasons and stateSeason 5, the index becomes min(2,
        // seasonIndex(numbers)), so it never passes the last season even if seasonIndex returns
        // more.
        val clamped = min(
            details.value.seasons.size - 1,
            SeasonIndexUtils.seasonIndex(details.value.seasons.map { it.number })
        )
        stateSeason.intValue = clamped
    }

    Logger.debug("seasons", "${details.value.seasons.map { it.number }}")
    Logger.debug("season index", "${SeasonIndexUtils.seasonIndex(details.value.seasons.map { it.number })}")
    Logger.debug("season focus", "${stateSeason.intValue}")

    // the selected season takes focus while list item 1 is visible
    val isSeasonListVisible = state.layoutInfo.visibleItemsInfo.any { it.index == 1 }

    if (isSeasonListVisible) {
        // stateSeason has been clamped above, so this lookup stays within the season count.
        seasonFocusRequesters.value[stateSeason.intValue].requestFocus()
    } else {
        contentFocusRequester.requestFocus()
    }
}
