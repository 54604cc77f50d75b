/*
 * Makes the season at index both selected and focused, and resets the initial episode focus to
 * zero, so the chosen season starts at its first entry.
 */
package com.weldevio.player.screens.detail.playlist

import androidx.compose.runtime.MutableIntState

private fun resetSeasonFocus(
    index: Int,
    selectedSeason: MutableIntState,
    focusedSeason: MutableIntState,
    episodeInitialFocusIndex: MutableIntState
) {
    selectedSeason.intValue = index
    focusedSeason.intValue = index
    episodeInitialFocusIndex.intValue = 0
}
