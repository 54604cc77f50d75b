/*
 * After a 300 ms pause, checks whether the playhead lies inside an "intro" segment. If it does, it
 * stores that segment's end in skipIntroTime, sends SkipCommand enabled and PlayerCommand
 * disabled, and clears skip suppression. Otherwise it sends SkipCommand disabled when an intro
 * segment lies elsewhere.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerCommands
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import unnamed.MediaSegment
import unnamed.MutableStateDelegate
import unnamed.PlaybackTimeline
import unnamed.PlayerCommand
import unnamed.PlayerUiState
import unnamed.SkipCommand
import unnamed.StateDelegate
import unnamed.ow2

suspend fun autoSkipIntro(
    playerUiState: PlayerUiState,
    tracks: List<MediaSegment>,
    playbackTimeline: StateDelegate<PlaybackTimeline>,
    viewModel: PlaybackPlayer,
    skipIntroTime: MutableStateDelegate<Long?>,
) {
    // Returns without sending anything while busy or before a positive duration is known.
    if (playerUiState.isBusy) return
    if (playbackTimeline.value.durationMs <= 0) return
    ow2.c()
    delay(300)
    // The match is half-open in milliseconds: with start 10 s and end 90 s, position 90000 no
    // longer counts.
    val introSegment = tracks.firstOrNull { seg ->
        seg.type in setOf("intro") &&
            seg.startSeconds * 1000L <= playbackTimeline.value.positionMs &&
            playbackTimeline.value.positionMs < seg.endSeconds * 1000L
    }
    if (introSegment != null) {
        // Stored in milliseconds, so endSeconds 90 gives 90000.
        skipIntroTime.value = introSegment.endSeconds.toLong() * 1000L
        val player = viewModel.player
        PlayerCommands.send(player, SkipCommand(enabled = true))
        PlayerCommands.send(player, PlayerCommand(enabled = false))
        viewModel.setSkipSuppressed(false)
    } else {
        val hasOutOfRange = tracks.any { seg ->
            seg.type in setOf("intro") &&
                (
                    seg.startSeconds * 1000L > playbackTimeline.value.positionMs ||
                        playbackTimeline.value.positionMs >= seg.endSeconds * 1000L
                    )
        }
        if (hasOutOfRange) {
            PlayerCommands.send(viewModel.player, SkipCommand(enabled = false))
        }
    }
}
