/*
 * Clears the loading flag once the currently selected engine reports ready, with VLC paired to
 * mpvState. Readiness from the other engine is ignored, and this never sets the flag back to true.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.controller.PlaybackState

private suspend fun updateLoadingState(
    media3State: State<PlaybackState>,
    engine: MutableState<PlayerEngine>,
    isLoading: MutableState<Boolean?>,
    mpvState: State<PlaybackState>,
) {
    if (media3State.value.isReady && engine.value == PlayerEngine.MEDIA3) {
        isLoading.value = false
    } else if (mpvState.value.isReady && engine.value == PlayerEngine.VLC) {
        isLoading.value = false
    }
}
