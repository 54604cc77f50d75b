/*
 * After a short pause, checks whether the playback position lies inside an intro segment and
 * updates the skip-intro state shared with the caller. Inside one, it stores the segment's end in
 * milliseconds as the skip target, sets the intro flag, dispatches PlayerCommand(false) and hides
 * the skip button. If intro segments exist but none contains the position, it clears the flag.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.core.player.PlayerCommandDispatcher
import com.weldevio.core.viewmodel.PlaybackPlayer
import kotlinx.coroutines.delay
import unnamed.CoroutineYielder
import unnamed.MediaSegment
import unnamed.MutableStateDelegate
import unnamed.PlayerCommand
import unnamed.PlaybackTimeline
import unnamed.StateDelegate

private suspend fun skipIntroTrackCheck(
    tracks: List<MediaSegment>,
    playbackTimeline: StateDelegate<PlaybackTimeline>,
    viewModel: PlaybackPlayer,
    skipIntroTime: MutableStateDelegate<Long>,
    hasSkipIntroInTrack: MutableStateDelegate<Boolean>
) {
    if (playbackTimeline.value.duration <= 0) return

    CoroutineYielder.yieldOnce()
    delay(300L)

    val introTypes = setOf("intro")

    // Segment bounds are in seconds, the timeline position in milliseconds
    val activeSegment = tracks.firstOrNull { seg ->
        val type = seg.type
        type in introTypes &&
                playbackTimeline.value.position in (seg.start.toLong() * 1000L)..<(seg.end.toLong() * 1000L)
    }

    if (activeSegment != null) {
        // The skip target is in timeline milliseconds, so a segment ending at 90 gives 90,000.
        skipIntroTime.value = activeSegment.end.toLong() * 1000L
        hasSkipIntroInTrack.value = true
        PlayerCommandDispatcher.dispatch(viewModel.commandQueue, PlayerCommand(false))
        viewModel.setSkipButtonVisible(false)
    } else {
        // An intro segment exists that the position is outside of
        val wasVisible = tracks.any { seg ->
            val type = seg.type
            type in introTypes &&
                    playbackTimeline.value.position !in (seg.start.toLong() * 1000L)..<(seg.end.toLong() * 1000L)
        }
        if (wasVisible) {
            hasSkipIntroInTrack.value = false
        }
    }
}
