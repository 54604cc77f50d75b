/*
 * Coroutine body that shows a snackbar reading Selected followed by the track name, suspending
 * until showSnackbar returns.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

import playback.Track

internal class MobileTrackSelectedSnackbar(
    private val snackBarHostState: SnackbarHostState,
    private val track: Track,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackBarHostState.showSnackbar("Selected ${track.name}")
    }
}
