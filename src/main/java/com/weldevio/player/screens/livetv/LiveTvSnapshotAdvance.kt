package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import unnamed.LiveTvLink
import unnamed.PlaybackState

/** Follows the snapshot into the next scheduled programme when it ends on its own. */
fun advanceLiveLink(
    mediaState: PlaybackState,
    links: List<LiveTvLink>,
    nowMs: Long,
    playingIndex: MutableIntState,
    snapshotProgramme: MutableState<ProgrammeEntityModel?>,
    isPlayingCatchup: MutableState<Boolean>,
) {
    if (!mediaState.isEnded) return
    // Stops at the last link, leaving the index on it.
    if (playingIndex.intValue == links.lastIndex) return
    // The index moves first so the programme is read from the new link.
    playingIndex.intValue++
    snapshotProgramme.value = links[playingIndex.intValue].programme
    // If we landed in NOW, we are Live
    if (snapshotProgramme.value?.let { it.start <= nowMs && it.end > nowMs } == true) {
        // Only clears the catch-up flag; this function never sets it back to true.
        isPlayingCatchup.value = false
    }
}
