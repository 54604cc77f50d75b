/*
 * Debounces season selection. Choosing a season other than the selected one cancels any pending
 * job and launches a new one that waits 300 ms before applying the index, so quick moves apply
 * only the last choice. Choosing the season that is already selected cancels the pending job. If
 * that season's list is known to be empty, it then loads episodes and reloads details; otherwise
 * it calls the focus navigator and returns. The job handle is kept in shared state so each call
 * can cancel the one before it.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.core.viewmodel.media.loadDetails
import com.weldevio.core.viewmodel.media.loadSeasonEpisodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FocusNavigator
import unnamed.IntStateHolder
import unnamed.IntStateHolderImpl
import unnamed.MediaDetails
import unnamed.MutableValueState
import unnamed.SeasonItem

private suspend fun selectSeasonDebounced(
    index: Int,
    scope: CoroutineScope,
    mediaSyncViewModel: MediaSyncViewModel,
    localFocusManager: FocusNavigator,
    selectedSeasonDelegate: IntStateHolder,
    debounceJobDelegate: MutableValueState<Job?>,
    focusedSeasonDelegate: IntStateHolder,
    detailsDelegate: MutableValueState<MediaDetails>,
    seasonsDelegate: MutableValueState<List<SeasonItem>?>,
    item: MetaObject,
    episodeInitialFocusIndexDelegate: IntStateHolder,
) {
    if ((selectedSeasonDelegate as IntStateHolderImpl).intValue() != index) {
        debounceJobDelegate.value?.cancel()
        // The job is stored so the next call can cancel it before it fires.
        debounceJobDelegate.value = scope.launch {
            selectSeasonAfterDelay(
                index,
                mediaSyncViewModel,
                selectedSeasonDelegate,
                focusedSeasonDelegate,
                detailsDelegate,
                seasonsDelegate,
                item,
                episodeInitialFocusIndexDelegate,
            )
        }
    } else {
        // Cancels a pending switch to another season, so selecting the current season again takes
        // effect.
        debounceJobDelegate.value?.cancel()
        val season = detailsDelegate.value.seasons.getOrNull(selectedSeasonDelegate.intValue())
        // A missing season, a null list or a non-empty list all take this branch. Only a
        // known-empty list reaches the loading below.
        if (season == null || season.episodes?.isEmpty() != true) {
            (localFocusManager as androidx.compose.ui.focus.c).h(6, true)
            return
        }

        mediaSyncViewModel.loadSeasonEpisodes(detailsDelegate.value.ids, season.number)

        mediaSyncViewModel.loadDetails(
            detailsDelegate.value.ids,
            detailsDelegate.value.meta.type,
        )?.let {
            detailsDelegate.value = it
            syncSeasons(detailsDelegate, seasonsDelegate, item)
        }
    }
}

/**
 * Runs inside the debounced job. Cancellation during the 300 ms delay drops the selection before
 * any state changes.
 */
private suspend fun selectSeasonAfterDelay(
    index: Int,
    mediaSyncViewModel: MediaSyncViewModel,
    selectedSeasonDelegate: IntStateHolder,
    focusedSeasonDelegate: IntStateHolder,
    detailsDelegate: MutableValueState<MediaDetails>,
    seasonsDelegate: MutableValueState<List<SeasonItem>?>,
    item: MetaObject,
    episodeInitialFocusIndexDelegate: IntStateHolder,
) {
    delay(300)

    (selectedSeasonDelegate as IntStateHolderImpl).setIntValue(index)
    (focusedSeasonDelegate as IntStateHolderImpl).setIntValue(index)

    val targetSeason = detailsDelegate.value.seasons.getOrNull(selectedSeasonDelegate.intValue())
    // Episodes are loaded only for a known-empty list, followed by a details reload and a season
    // sync.
    if (targetSeason?.episodes?.isEmpty() == true) {
        mediaSyncViewModel.loadSeasonEpisodes(detailsDelegate.value.ids, targetSeason.number)

        mediaSyncViewModel.loadDetails(
            detailsDelegate.value.ids,
            detailsDelegate.value.meta.type,
        )?.let {
            detailsDelegate.value = it
            syncSeasons(detailsDelegate, seasonsDelegate, item)
        }
    }

    // Index of the first episode belonging to the selected season, -1 if none; left unchanged without episodes.
    val targetEpisodes = detailsDelegate.value.seasons.getOrNull(selectedSeasonDelegate.intValue())?.episodes
    // targetSeason was read before the reload, so its number is that earlier season's number. For
    // example, number 2 finds the first episode whose seasonNumber is 2.
    val targetIndex =
        targetEpisodes?.indexOfFirst {
            it.seasonNumber == targetSeason?.number
        }
    if (targetIndex != null) {
        (episodeInitialFocusIndexDelegate as IntStateHolderImpl).setIntValue(targetIndex)
    }
}
