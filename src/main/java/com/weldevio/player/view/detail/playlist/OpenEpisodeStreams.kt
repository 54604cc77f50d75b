/*
 * Starts loading stream links for all episodes of one season, gated on premium status.
 * isFetchingLink is set before the branch and cleared on each path that starts no load. When a
 * load starts it stays true, so showStreamLinks can react once links arrive.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.playlist.viewmodels.PlayListViewModel
import playlistapi.Episode
import playlistapi.Season

internal suspend fun openEpisodeStreams(
    isPremium: Boolean,
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String,
    onChangeScreen: (String, Boolean, ScreenApplication, List<String>) -> Unit,
    season: Season,
    playListViewModels: PlayListViewModel,
    episodes: State<Map<String, List<Episode>>>,
    isFetchingLink: MutableState<Boolean>,
) {
    isFetchingLink.value = true
    if (isPremium) {
        // The key is the season number as text, so season 2 reads key "2"; a missing key counts as
        // no episodes.
        val episodes = episodes.value[season.seasonNumber.toString()] ?: emptyList()
        if (episodes.isNotEmpty()) {
            val ids = episodes.map { episode ->
                episode.id.toLong()
            }
            playListViewModels.loadStreamLinks(ids)
        } else {
            isFetchingLink.value = false
            snackBarHostState.showSnackbar(
                message = "Not found episode"
            )
        }
    } else {
        isFetchingLink.value = false
        snackBarHostState.showSnackbar(
            message = activeCodeFirst,
            actionLabel = "Go to Active"
        )
        // showSnackbar suspends until the snackbar is dismissed or times out, so navigation
        // happens only afterwards, whatever the user did with the action.
        onChangeScreen(
            ScreenApplication.ACTIVE_KEY.route,
            false,
            ScreenApplication.ACTIVE_KEY,
            listOf("false")
        )
    }
}
