/*
 * Animates the track list back to its first item on first composition and whenever a different
 * list state is passed in.
 */
package com.weldevio.player.v2.view.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
private fun TrackListScrollToTop(listTracksState: LazyListState) {
    LaunchedEffect(listTracksState) {
        listTracksState.animateScrollToItem(0)
    }
}
