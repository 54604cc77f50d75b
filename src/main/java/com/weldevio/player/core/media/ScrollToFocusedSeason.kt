package com.weldevio.player.core.media

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import unnamed.Season

@Composable
fun ScrollToFocusedSeason(
    focusedSeason: Int,
    seasons: List<Season>,
    state: LazyListState,
) {
    // Bring the focused season into view, ignoring indices outside the list.
    LaunchedEffect(focusedSeason, seasons.size) {
        // The effect restarts when focusedSeason or the list size changes, so this checks against the
        // current list.
        if (focusedSeason >= 0 && focusedSeason < seasons.size) {
            state.f(focusedSeason)
        }
    }
}
