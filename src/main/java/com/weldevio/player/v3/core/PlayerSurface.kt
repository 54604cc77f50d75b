/*
 * Stateless helpers push surface settings to either an ExoPlayer PlayerView or an MpvView. Aspect
 * and PiP updates are handed to the view's post as a SurfaceRunnable built from the state holders.
 * Keep-screen-on is changed only when it differs from the wanted value. Exo settings are delegated
 * to SurfaceSettings, while for mpv, PiP forces a fixed aspect mode and a reset of subtitle
 * properties.
 */
package com.weldevio.player.v3.core

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.weldevio.core.domain.model.player.AspectMode
import com.weldevio.core.domain.model.player.LibassRenderType
import unnamed.Logger
import unnamed.MpvView
import unnamed.StateDelegate
import unnamed.SubtitleStyle
import unnamed.SurfaceRunnable

internal object PlayerSurface {

    suspend fun postExoSurfaceUpdate( playerView: PlayerView, latestAspectMode: StateDelegate<AspectMode>, latestPipMode: StateDelegate<Boolean>) {
        // The state holders themselves, not their current values, are passed into the posted
        // runnable.
        playerView.post( SurfaceRunnable( playerView, latestAspectMode, latestPipMode, 10))
    }

    suspend fun updateExoKeepScreenOn( isPlaying: Boolean, isBuffering: Boolean, playerView: PlayerView) {
        // Buffering counts as wanting the screen on. For example, isPlaying false and isBuffering
        // true still gives true, so only a view that is neither playing nor buffering may sleep.
        val wantKeepScreenOn = isPlaying || isBuffering
        if (playerView.getKeepScreenOn() != wantKeepScreenOn) {
            playerView.setKeepScreenOn(wantKeepScreenOn)
        }
    }

    suspend fun applyExoSettings( playerView: PlayerView, player: ExoPlayer, isPipMode: Boolean, aspectMode: AspectMode, useLibass: Boolean, libassRenderType: LibassRenderType, subtitleStyle: SubtitleStyle, useDefaultSubtitleStyle: Boolean) {
        // Forwards every argument unchanged and in the same order.
        SurfaceSettings.configurePlayerView( playerView, player, isPipMode, aspectMode, useLibass, libassRenderType, subtitleStyle, useDefaultSubtitleStyle)
    }

    suspend fun postMpvSurfaceUpdate( mpvView: MpvView, latestAspectMode: StateDelegate<AspectMode>, latestPipMode: StateDelegate<Boolean>) {
        mpvView.post( SurfaceRunnable( mpvView, latestAspectMode, latestPipMode, 11))
    }

    suspend fun updateMpvKeepScreenOn( isPlaying: Boolean, isBuffering: Boolean, mpvView: MpvView) {
        // Same rule as the Exo version, applied to the mpv view.
        val wantKeepScreenOn = isPlaying || isBuffering
        if (mpvView.getKeepScreenOn() != wantKeepScreenOn) {
            mpvView.setKeepScreenOn(wantKeepScreenOn)
        }
    }

    suspend fun applyMpvAspectMode( mpvView: MpvView, aspectMode: AspectMode, isPipMode: Boolean) {
        // PiP ignores the chosen aspect mode and uses the fixed PiP one.
        val effective = if (isPipMode) SurfaceSettings.PIP_ASPECT_MODE else aspectMode
        mpvView.setAspectMode(effective)
    }

    suspend fun applyMpvSubtitleStyle( isPipMode: Boolean, useDefaultSubtitleStyle: Boolean, mpvView: MpvView, subtitleStyle: SubtitleStyle) {
        // Either flag selects the reset, so PiP discards a custom style even when
        // useDefaultSubtitleStyle is false.
        if (isPipMode || useDefaultSubtitleStyle) {
            // Restores mpv's default subtitle properties.
            if (mpvView.isInitialized) {
                val resetResult =
                    kotlin.runCatching {
                        mpvView.getMpv().setPropertyDouble("sub-scale", 1.0)
                        mpvView.getMpv().setPropertyBoolean("sub-bold", false)
                        // Wrapped on its own so that a failure here does not stop the later
                        // properties. A failure on any other property ends the block and leaves
                        // every property after it unchanged.
                        runCatching {
                            mpvView.getMpv().setPropertyBoolean("sub-italic", false)
                        }
                        mpvView.getMpv().setPropertyDouble("sub-outline-size", 1.0)
                        mpvView.getMpv().setPropertyDouble("sub-pos", 100.0)
                        mpvView.getMpv().setPropertyInt("sub-margin-y", 0)
                        mpvView.getMpv().setPropertyDouble("sub-shadow-offset", 0.0)
                        mpvView.getMpv().setPropertyString("sub-border-style", "outline-and-shadow")
                        mpvView.getMpv().setPropertyString("sub-color", "#FFFFFFFF")
                        mpvView.getMpv().setPropertyString("sub-back-color", "#00000000")
                        mpvView.getMpv().setPropertyString("sub-outline-color", "#FF000000")
                    }
                // The failure is only logged and never rethrown to the caller.
                val failure = resetResult.exceptionOrNull()
                if (failure != null) {
                    Logger.warn("MpvSurfaceView", "Failed to reset subtitle style on mpv: ${failure.message}")
                }
            }
        } else {
            mpvView.applySubtitleStyle(subtitleStyle)
        }
    }
}
