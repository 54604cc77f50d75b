/*
 * Animates the main column to the stored season position, suspending until the animation ends.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

suspend fun scrollMainToSeason(
    mainScrollState: ScrollState,
    seasonPosition: State<Int>
) {
    mainScrollState.animateScrollTo(seasonPosition.value)
}
