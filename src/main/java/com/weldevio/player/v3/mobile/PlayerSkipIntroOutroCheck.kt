/*
 * Decides, after a short pause, whether playback has reached an outro, credits or ending segment
 * or the user's next-episode threshold. The threshold mode in the settings is either percent
 * watched or minutes left. If either test matches, the code clears the intro flag, dispatches
 * PlayerCommand(true) and hides the skip button. Otherwise, an outro found elsewhere in the track
 * leads to PlayerCommand(false).
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.core.player.PlayerCommandDispatcher
import com.weldevio.core.domain.model.player.NextEpisodeThresholdMode
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import unnamed.CoroutineYielder
import unnamed.MediaSegment
import unnamed.MutableStateDelegate
import unnamed.PlayerCommand
import unnamed.PlayerSettings2
import unnamed.PlaybackTimeline
import unnamed.StateDelegate

private suspend fun nextEpisodeOutroCheck(
    tracks: List<MediaSegment>,
    viewModel: PlaybackPlayer,
    playbackTimeline: StateDelegate<PlaybackTimeline>,
    playerSettings: StateDelegate<PlayerSettings2>,
    hasSkipIntroInTrack: MutableStateDelegate<Boolean>
) {
    // Without a positive duration, neither the percentage test nor the remaining-time test means
    // anything, so nothing is dispatched.
    if (playbackTimeline.value.duration <= 0) return

    CoroutineYielder.yieldOnce()
    // The position and settings below are read only after this yield and 300 ms pause.
    delay(300L)

    val outroTypes = setOf("outro", "credits", "ending")
    val currentPos = playbackTimeline.value.position
    val duration = playbackTimeline.value.duration
    val mode = playerSettings.value.nextEpisodeThresholdMode
    val rawPercent = playerSettings.value.thresholdPercent
    val minutes = playerSettings.value.thresholdMinutes

    val thresholdReached = if (duration > 0) {
        when (mode) {
            NextEpisodeThresholdMode.Percentage -> {
                // For example, position 54,000 of 60,000 ms gives 90 percent, which reaches a
                // threshold of 90.
                val progress = currentPos.toDouble() / duration.toDouble()
                val percent = progress * 100.0
                percent >= rawPercent
            }

            NextEpisodeThresholdMode.Minutes -> {
                val remaining = duration - currentPos
                // Minutes are scaled to milliseconds, so 1.5 minutes is 90,000 ms. With a duration
                // of 1,500,000 and position 1,420,000, the 80,000 ms left counts as reached.
                remaining <= (minutes * 60_000f).toLong()
            }
        }
    } else {
        false
    }

    // Segment bounds are in seconds, the timeline position in milliseconds
    val activeSegment = tracks.firstOrNull { seg ->
        val type = seg.type
        type in outroTypes &&
                playbackTimeline.value.position in (seg.start.toLong() * 1000L)..<(seg.end.toLong() * 1000L)
    }

    if (activeSegment != null || thresholdReached) {
        hasSkipIntroInTrack.value = false
        PlayerCommandDispatcher.dispatch(viewModel.commandQueue, PlayerCommand(true))
        viewModel.setSkipButtonVisible(false)
    } else {
        // An outro segment exists that the position is outside of
        val wasVisible = tracks.any { seg ->
            val type = seg.type
            type in outroTypes &&
                    playbackTimeline.value.position !in (seg.start.toLong() * 1000L)..<(seg.end.toLong() * 1000L)
        }
        if (wasVisible) {
            PlayerCommandDispatcher.dispatch(viewModel.commandQueue, PlayerCommand(false))
        }
    }
}
