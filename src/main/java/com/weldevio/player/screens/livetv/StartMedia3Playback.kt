/*
 * Hands playback of the current link to Media3. First mpv is reset and its pending request
 * cleared. Then the engine and loading flag are set and focus moves to the play control. Finally
 * Media3 is prepared with the link as its only url.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.controller.Media3Controller
import com.weldevio.player.v1.core.VideoPlayerState
import com.weldevio.player.v2.viewmodels.MpvViewModel
import com.weldevio.core.utils.Logger
import yielding.CoroutineYielder

private suspend fun startMedia3Playback(
    mpv: MpvViewModel,
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
    media3: Media3Controller,
    link: MutableState<String>,
    engine: MutableState<PlayerEngine>,
    isLoading: MutableState<Boolean?>,
) {
    // A blank or whitespace-only link returns before any state changes.
    if (link.value.trim().isEmpty()) return

    mpv.reset()
    mpv.pendingRequest = null
    engine.value = PlayerEngine.MEDIA3
    // Only the url's hash is logged, never the url itself.
    Logger.info("INIT", "playerLayer: load start urlHash=${link.value.hashCode()}")
    isLoading.value = true
    videoPlayerState.setLoadTimeout(Int.MAX_VALUE);
    CoroutineYielder.yieldNow()
    playFocusRequester.requestFocus()

    media3.mediaUrls = listOf(link.value)
    media3.prepare(0)

    // This is logged once prepare returns. Readiness arrives later through media3State, which
    // updateLoadingState uses to clear isLoading.
    Logger.info("INIT", "playerLayer: load done urlHash=${link.value.hashCode()}")
}
