/*
 * Switches the shown season and scrolls the episode row back to its start, then logs how many
 * episodes that season has.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.weldevio.core.utils.Logger
import formatting.MessageFormatter
import playlistapi.SeasonInfo

suspend fun selectSeason(
    index: Int,
    episodeRow: LazyListState,
    stateSeason: MutableIntState,
    seasons: State<List<SeasonInfo>>,
    episodes: State<Map<String, List<*>>>
){
    stateSeason.intValue = index
    episodeRow.scrollToItem(0)
    // index must fall within seasons or this throws. Episodes are found by the season number as
    // text, so season 2 is stored under "2", and a missing key counts as 0.
    val seasonNumber = seasons.value[index].seasonNumber
    val episodeCount = episodes.value[seasonNumber.toString()]?.size ?: 0
    Logger.info(
        MessageFormatter.format(
            seasonNumber,
            episodeCount,
            "Playlist season selected: season=",
            ", episodes="
        )
    )
}
