/*
 * Falls back from Media3 to the VLC engine when the Media3 playback state carries an error. In
 * that case it marks loading and releases the Media3 controller. With no error, nothing changes.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.controller.Media3Controller
import com.weldevio.player.controller.PlaybackState

private suspend fun handleMedia3Error(
    media3: Media3Controller,
    media3State: State<PlaybackState>,
    isLoading: MutableState<Boolean?>,
    engine: MutableState<PlayerEngine>,
) {
    media3State.value.error?.let {
        isLoading.value = true
        engine.value = PlayerEngine.VLC
        media3.release()
    }
}
