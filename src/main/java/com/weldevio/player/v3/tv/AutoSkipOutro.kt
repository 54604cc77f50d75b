/*
 * After a 300 ms pause, decides whether the playhead is in an outro, credits or ending segment, or
 * past the user's next-episode threshold. In either case it sends PlayerCommand enabled and
 * SkipCommand disabled, and clears skip suppression. Otherwise it sends PlayerCommand disabled
 * when a segment of those types exists outside the current position. Settings are read once per
 * call, after the pause.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.PlayerCommands
import com.weldevio.core.domain.model.player.NextEpisodeThresholdMode
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import unnamed.MediaSegment
import unnamed.PlaybackTimeline
import unnamed.PlayerCommand
import unnamed.PlayerSettings2
import unnamed.PlayerUiState
import unnamed.SkipCommand
import unnamed.StateDelegate
import unnamed.ow2

suspend fun autoSkipOutro(
    playerUiState: PlayerUiState,
    tracks: List<MediaSegment>,
    viewModel: PlaybackPlayer,
    playbackTimeline: StateDelegate<PlaybackTimeline>,
    playerSettings: StateDelegate<PlayerSettings2>,
) {
    // No commands go out while busy or before the duration is positive.
    if (playerUiState.isBusy) return
    if (playbackTimeline.value.durationMs <= 0) return
    ow2.c()
    delay(300)
    // Read after the pause and reused by the threshold check. The segment lambdas read the
    // timeline again.
    val currentTimeMs = playbackTimeline.value.positionMs
    val durationMs = playbackTimeline.value.durationMs
    val currentSettings = playerSettings.value
    val mode = currentSettings.nextEpisodeThresholdMode
    val percent = currentSettings.nextEpisodeThresholdPercent
    val minutesBefore = currentSettings.nextEpisodeThresholdMinutes
    // Whether playback has passed the configured next-episode threshold.
    val isInRestartThreshold = if (durationMs > 0) {
        when (mode) {
            NextEpisodeThresholdMode.PERCENTAGE ->
                ((currentTimeMs.toDouble() / durationMs) * 100.0) >= percent
            NextEpisodeThresholdMode.MINUTES_BEFORE_END -> {
                val remainingMs = durationMs - currentTimeMs
                // Minutes may be fractional: 1.5 gives 90000 ms, so 80 s remaining passes.
                remainingMs <= (minutesBefore * 60000f).toLong()
            }
        }
    } else false
    val outroSegment = tracks.firstOrNull { seg ->
        seg.type in setOf("outro", "credits", "ending") &&
            seg.startSeconds * 1000L <= playbackTimeline.value.positionMs &&
            playbackTimeline.value.positionMs < seg.endSeconds * 1000L
    }
    // A segment match is checked before the threshold, though both branches send the same
    // commands.
    if (outroSegment != null) {
        val player = viewModel.player
        PlayerCommands.send(player, PlayerCommand(enabled = true))
        PlayerCommands.send(player, SkipCommand(enabled = false))
        viewModel.setSkipSuppressed(false)
    } else if (isInRestartThreshold) {
        PlayerCommands.send(viewModel.player, PlayerCommand(enabled = true))
        PlayerCommands.send(viewModel.player, SkipCommand(enabled = false))
        viewModel.setSkipSuppressed(false)
    } else {
        val hasOutOfRange = tracks.any { seg ->
            seg.type in setOf("outro", "credits", "ending") &&
                (
                    seg.startSeconds * 1000L > playbackTimeline.value.positionMs ||
                        playbackTimeline.value.positionMs >= seg.endSeconds * 1000L
                    )
        }
        if (hasOutOfRange) {
            PlayerCommands.send(viewModel.player, PlayerCommand(enabled = false))
        }
    }
}
