/*
 * Plays a live stream full size in a focusable box that draws whichever engine the shared engine
 * state holds. Three effects drive it: a change in the Media3 error can switch to VLC, a new url
 * reloads playback, and a change in width fraction can move focus. Loading a url stops mpv, resets
 * the engine to Media3 and plays that single url. The mpv-ready callback loads the same url into
 * mpv, and the player-ready callback moves focus to the play control.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.weldevio.core.utils.DebugLog
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.controller.MediaPlayerController
import com.weldevio.player.controller.MediaPlayerState
import com.weldevio.player.v1.core.VideoPlayerState
import com.weldevio.player.v2.viewmodels.MpvViewModel
import kotlinx.coroutines.launch
import timing.DelayUtils

/**
 * Backdrop player layer: loads [url] into the Media3 player and switches to VLC when Media3 reports an error.
 */
@Composable
internal fun BackdropPlayerLayer(
    url: String,
    media3State: State<MediaPlayerState>,
    media3: MediaPlayerController,
    mpv: MpvViewModel,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    engine: MutableState<PlayerEngine>,
    widthFraction: Float,
    modifier: Modifier = Modifier,
) {
    // Keyed on the error value, so this runs again whenever the error changes, including when it
    // goes back to null, which changes nothing.
    LaunchedEffect(media3State.value.error) {
        switchToVlcOnError(media3, media3State, engine)
    }

    // Keyed on url, so a new url cancels a load still in progress and starts another.
    LaunchedEffect(url) {
        loadStream(
            url = url,
            mpv = mpv,
            videoPlayerState = videoPlayerState,
            playFocusRequester = playFocusRequester,
            media3 = media3,
            engine = engine,
            isLoading = isLoading,
        )
    }

    LaunchedEffect(widthFraction) {
        requestRootFocus(widthFraction, focusRequester, videoPlayerState, playFocusRequester)
    }

    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .focusable(),
    ) {
        // Both callbacks launch in the composition's scope, so their work is cancelled when this
        // layer leaves composition.
        engine.value.Player(
            media3Controller = media3,
            mpvViewModel = mpv,
            onMpvReady = { scope.launch { loadPlaylist(mpv, url) } },
            onPlayerReady = { scope.launch { requestPlayFocusAfterDelay(playFocusRequester) } },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

private suspend fun loadStream(
    url: String,
    mpv: MpvViewModel,
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
    media3: MediaPlayerController,
    engine: MutableState<PlayerEngine>,
    isLoading: MutableState<Boolean>,
) {
    // A blank or whitespace-only url returns early and leaves the current playback and engine as
    // they are.
    if (url.trim().isEmpty()) return
    mpv.stop()
    mpv.queue = null
    // Setting MEDIA3 here gives each new url a fresh Media3 attempt, even after an earlier error
    // switched to VLC.
    engine.value = PlayerEngine.MEDIA3
    // Only the url's hash is logged, never the url text.
    DebugLog.log("INIT", "playerLayer: load start urlHash=${url.hashCode()}")
    isLoading.value = true
    videoPlayerState.setHideTimeout(Int.MAX_VALUE)
    DelayUtils.settle()
    playFocusRequester.requestFocus()
    media3.playlist = listOf(url)
    media3.playItem(0)
    // Loading is marked done once playItem returns, which can be before any frame is shown.
    isLoading.value = false
    DebugLog.log("INIT", "playerLayer: load done urlHash=${url.hashCode()}")
}

private suspend fun requestRootFocus(
    widthFraction: Float,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState,
    playFocusRequester: FocusRequester,
) {
    // Only a full-width layer takes focus: 1.0 passes and 0.5 returns. The negated form also
    // returns for NaN.
    if (!(widthFraction >= 0.999f)) return
    DelayUtils.settle()
    try {
        focusRequester.requestFocus()
        if (videoPlayerState.isPlaying) {
            playFocusRequester.requestFocus()
        }
        DebugLog.log("INIT", "playerLayer: root focus requested (widthFraction=$widthFraction)")
    } catch (e: IllegalStateException) {
        DebugLog.log("INIT", "playerLayer: root focus request failed (node not ready)")
    }
}

private suspend fun switchToVlcOnError(
    media3: MediaPlayerController,
    media3State: State<MediaPlayerState>,
    engine: MutableState<PlayerEngine>,
) {
    // The error is read again here, so a null error leaves the engine unchanged.
    if (media3State.value.error != null) {
        engine.value = PlayerEngine.VLC
        media3.stop()
    }
}

private suspend fun loadPlaylist(
    mpv: MpvViewModel,
    url: String,
) {
    mpv.loadPlaylist(listOf(url))
    mpv.playItem(0)
}

private suspend fun requestPlayFocusAfterDelay(
    playFocusRequester: FocusRequester
) {
    DelayUtils.settle()
    playFocusRequester.requestFocus()
}
