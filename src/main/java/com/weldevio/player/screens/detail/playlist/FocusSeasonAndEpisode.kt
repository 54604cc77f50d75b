/*
 * Sets the first season and episode focus on the detail screen after waiting one tick with
 * awaitNextTick. Movies go straight to focusing the play target. For other types it picks a season
 * index. With a resume item, this is the last season whose number equals the item's s; without
 * one, it is pickSeasonIndex over each season's date cut to ten characters. That index is stored
 * as both the selected and the focused season and is passed to the season row. A loaded but empty
 * season gets its episodes and details reloaded before the resume episode index goes to the
 * episode row and play is focused.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.core.viewmodel.media.loadDetails
import com.weldevio.core.viewmodel.media.loadSeasonEpisodes
import unnamed.FocusTarget
import unnamed.IntStateHolder
import unnamed.IntStateHolderImpl
import unnamed.MediaDetails
import unnamed.MutableValueState
import unnamed.SeasonItem
import unnamed.awaitNextTick
import unnamed.pickSeasonIndex

private suspend fun focusSeasonAndEpisode(
    item: MetaObject,
    playFocusRequester: FocusTarget,
    resumePlayback: MetaObject?,
    seasonRow: androidx.compose.foundation.lazy.b,
    mediaSyncViewModel: MediaSyncViewModel,
    detailsDelegate: MutableValueState<MediaDetails>,
    selectedSeasonDelegate: IntStateHolder,
    focusedSeasonDelegate: IntStateHolder,
    seasonsDelegate: MutableValueState<List<SeasonItem>?>,
    episodeRow: androidx.compose.foundation.lazy.b,
) {
    awaitNextTick()
    if (item.type == "movie") {
        playFocusRequester.requestFocus()
        return
    }

    val seasonList = detailsDelegate.value.seasons
    // With no seasons, no index is set and play is not focused.
    if (seasonList.isEmpty()) return

    (selectedSeasonDelegate as IntStateHolderImpl).setIntValue(
        resumePlayback?.let { pending ->
            val pendingSeason = pending.s
            // A season number with no match gives -1, which is raised to 0. For example, resume
            // season 3 with seasons numbered 1 and 2 selects index 0.
            seasonList.indexOfLast { it.number == pendingSeason }
                .coerceAtLeast(0)
        } ?: run {
            val seasonIndex = pickSeasonIndex(seasonList.map { it.date.take(10) })
            seasonIndex
        }
    )
    (focusedSeasonDelegate as IntStateHolderImpl).setIntValue(selectedSeasonDelegate.intValue())
    seasonRow.f(selectedSeasonDelegate.intValue())

    // Only a known-empty episode list triggers loading. A null list or an out-of-range index skips
    // it.
    if (seasonList.getOrNull(selectedSeasonDelegate.intValue())?.episodes?.isEmpty() == true) {
        mediaSyncViewModel.loadSeasonEpisodes(
            detailsDelegate.value.ids,
            seasonList.getOrNull(selectedSeasonDelegate.intValue())?.number
                ?: selectedSeasonDelegate.intValue() + 1,
        )

        // After the episode request, the details are reloaded. A non-null result replaces the
        // details and reaches the season list through syncSeasons, while null leaves both
        // unchanged.
        mediaSyncViewModel.loadDetails(
            detailsDelegate.value.ids,
            detailsDelegate.value.meta.type,
        )?.let {
            detailsDelegate.value = it
            syncSeasons(detailsDelegate, seasonsDelegate, item)
        }
    }

    if (resumePlayback != null) {
        // This reads the possibly refreshed details rather than seasonList, so episodes loaded
        // above can be found.
        val targetEpisodes = detailsDelegate.value.seasons
            .firstOrNull { it.number == resumePlayback.s }?.episodes
        // A missing season or a missing episode gives index 0.
        val targetEpisodeIndex =
            targetEpisodes?.indexOfFirst {
                it.episodeNumber == resumePlayback.e
            }?.coerceAtLeast(0) ?: 0
        episodeRow.f(targetEpisodeIndex)
    }

    playFocusRequester.requestFocus()
}
