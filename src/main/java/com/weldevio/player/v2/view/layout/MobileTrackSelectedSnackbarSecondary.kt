/*
 * Coroutine body that shows the same Selected message with the track name, suspending until the
 * snackbar call returns.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

import playback.Track

internal class MobileTrackSelectedSnackbarSecondary(
    private val snackBarHostState: SnackbarHostState,
    private val track: Track,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackBarHostState.showSnackbar("Selected ${track.name}")
    }
}
