/*
 * Starts playback of the stream URL held in the given state, on whichever player the engine
 * setting selects. A null entry or an empty stream does nothing.
 */
package com.weldevio.player.view.player

import androidx.compose.runtime.State

import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.v2.viewmodels.HdrTestViewModel
import com.weldevio.player.v2.viewmodels.VlcViewModel

import kotlin.NoWhenBranchMatchedException

internal suspend fun startStream(
    link: State<StreamEntityModel?>,
    engine: PlayerEngine,
    vlc: VlcViewModel,
    media3: HdrTestViewModel,
) {

    link.value?.let { detail ->
        if (detail.stream.isNotEmpty()) {
            // The first engine plays through VLC, the second through Media3
            when (engine.ordinal) {
                0 -> {
                    // Each start replaces the player's list with this single stream and plays from
                    // its first item.
                    vlc.setMediaList(listOf(detail.stream))
                    vlc.playAt(0)
                }
                1 -> {
                    media3.setMediaList(listOf(detail.stream))
                    media3.playAt(0)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
