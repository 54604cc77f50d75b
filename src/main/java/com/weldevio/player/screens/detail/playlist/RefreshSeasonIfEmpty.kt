/*
 * After waiting one tick, loads episodes for the selected season when its episode list is empty,
 * then reloads details and syncs the seasons again. A null or out-of-range season, or a null
 * episode list, leaves the state untouched. A null result from loadDetails also leaves the details
 * and seasons as they were.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.core.viewmodel.media.loadDetails
import com.weldevio.core.viewmodel.media.loadSeasonEpisodes
import unnamed.IntStateHolder
import unnamed.IntStateHolderImpl
import unnamed.MediaDetails
import unnamed.MutableValueState
import unnamed.SeasonItem
import unnamed.awaitNextTick

private suspend fun refreshSeasonIfEmpty(
    mediaSyncViewModel: MediaSyncViewModel,
    detailsDelegate: MutableValueState<MediaDetails>,
    selectedSeasonDelegate: IntStateHolder,
    seasonsDelegate: MutableValueState<List<SeasonItem>?>,
    item: MetaObject,
) {
    awaitNextTick()

    val activeSeason = detailsDelegate.value.seasons.getOrNull((selectedSeasonDelegate as IntStateHolderImpl).intValue())
    if (activeSeason?.episodes?.isEmpty() == true) {
        // activeSeason is non-null here, because otherwise the comparison with true would have
        // failed.
        mediaSyncViewModel.loadSeasonEpisodes(detailsDelegate.value.ids, activeSeason.number)

        mediaSyncViewModel.loadDetails(
            detailsDelegate.value.ids,
            detailsDelegate.value.meta.type,
        )?.let {
            detailsDelegate.value = it
            syncSeasons(detailsDelegate, seasonsDelegate, item)
        }
    }

    detailsDelegate.value.seasons.getOrNull(selectedSeasonDelegate.intValue())?.episodes?.size
}
