/*
 * Jumps the episode list without animation to a clamped index, yields once, then focuses that row
 * if it has a requester; an empty episode list does nothing.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.domain.model.thirdparty.Episode
import unnamed.CoroutineYielder

private suspend fun scrollToInitialEpisode(
    episodes: List<Episode>,
    initialEpisodeFocusIndex: Int,
    listState: LazyListState,
    focusRequesters: List<FocusRequester>,
) {
    if (episodes.isEmpty()) return
    // Clamped into range, e.g. -1 gives 0 and 9 with four episodes gives 3.
    val targetIndex = initialEpisodeFocusIndex.coerceIn(0, episodes.lastIndex)
    listState.scrollToItem(targetIndex)
    CoroutineYielder.yieldNow()
    focusRequesters.getOrNull(targetIndex)?.requestFocus()
}
