/*
 * Collects this player state's stateFlow while it stays in composition and passes each state's
 * content to a VideoPlayerStateCollector.
 */
package com.weldevio.player.v1.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.VideoPlayerState
import unnamed.VideoPlayerStateCollector

@Composable
private fun VideoPlayerState.VideoPlayerStateCollection() {
    LaunchedEffect(this) {
        stateFlow
            .distinctUntilChanged()
            .map { state -> state.content }
            .collect(VideoPlayerStateCollector(this@VideoPlayerStateCollection))
    }
}
