/*
 * Copies the season and episode from the UI state into the local states, then derives the selected
 * season's list index and the series stage. The stage is EpisodesAndSources only for a series
 * detail whose selected season holds the selected episode, and whose meta either has positive s
 * and e or differs from the selection. Every other case gives PickSeason.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import unnamed.EpisodeSourceUiState
import unnamed.MediaDetail

private fun syncSelectionFromUiState(
    detail: MediaDetail,
    uiState: State<EpisodeSourceUiState>,
    selectedSeason: MutableIntState,
    selectedEpisode: MutableIntState,
    selectedSeasonIndex: MutableIntState,
    seriesStage: MutableState<SeriesStage>,
) {
    selectedSeason.intValue = uiState.value.selectedSeason
    selectedEpisode.intValue = uiState.value.selectedEpisode
    // Index of the season with the matching number, or 0 when none matches, e.g. seasons numbered
    // 1, 2, 3 with season 2 selected give 1.
    selectedSeasonIndex.intValue = detail.seasons
        .indexOfFirst { it.number == selectedSeason.intValue }
        .takeIf { it >= 0 } ?: 0
    val seasonNumber = selectedSeason.intValue
    val episodeNumber = selectedEpisode.intValue
    val seasons = detail.seasons
    // Episodes view only when the selected episode exists and the detail already points at an episode or another one
    var showEpisodes = false
    if (isSeriesDetail(detail) && seasons.isNotEmpty()) {
        val seasonIndex = seasons.indexOfFirst { it.number == seasonNumber }
        if (seasonIndex >= 0) {
            val episodes = seasons[seasonIndex].episodes
            if (episodes.isNotEmpty() && episodes.any { it.episode == episodeNumber }) {
                val meta = detail.meta
                // && binds tighter than ||, e.g. meta s=0 and e=0 with selection 1/1 differs, so
                // true; with selection 0/0 it is false.
                showEpisodes = meta.s > 0 && meta.e > 0 || meta.s != seasonNumber || meta.e != episodeNumber
            }
        }
    }
    seriesStage.value = if (showEpisodes) {
        SeriesStage.EpisodesAndSources
    } else {
        SeriesStage.PickSeason
    }
}
