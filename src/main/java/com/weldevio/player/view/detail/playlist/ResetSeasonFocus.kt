package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableIntState

/** Selects and focuses the season at [index] and resets the episode focus. */
fun resetSeasonFocus(
    index: Int,
    selectedSeason: MutableIntState,
    focusedSeason: MutableIntState,
    episodeInitialFocusIndex: MutableIntState,
) {
    // Season selection and focus move together to the same index.
    selectedSeason.intValue = index
    focusedSeason.intValue = index
    // The new season's episodes take initial focus on the first entry.
    episodeInitialFocusIndex.intValue = 0
}
