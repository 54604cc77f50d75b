/*
 * Fills the detail screen's state for one media item from the active playlist's repository. Movies
 * update only the base media, while every other type is treated as a series and also sets the
 * seasons and episode groups. Results go into the caller's MutableState holders and nothing is
 * returned. If no playlist is active or the repository yields null, the states keep their previous
 * values.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.Logger
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import formatting.MessageFormatter
import media.MediaItem
import playlistapi.SeasonInfo

suspend fun loadPlayListDetails(
    playListViewModels: PlayListViewModel,
    item: MediaItem,
    baseMedia: MutableState<MediaItem>,
    seasons: MutableState<List<SeasonInfo>>,
    episodes: MutableState<Map<String, List<*>>>
) {
    // Passes an empty id list to loadStreams before loading, the same call playStreamLinks makes
    // after it hands streams to the player.
    playListViewModels.loadStreams(emptyList())
    // Any type other than the movie value, including an unknown one, takes the series branch.
    val isMovie = item.type == PlayListMediaType.MOVIE.value
    // A non-numeric id such as "abc" becomes 0, and 0 is still sent to the repository.
    val contentId = item.id.toLongOrNull() ?: 0L

    // When this is null, the run blocks below are skipped and no request is made.
    val playlistEntityModel = playListViewModels.playListManager.activePlayList.value
    if (isMovie) {
        // run supplies the active playlist's username and password, which are paired with the view
        // model's current host.
        val movieData = playlistEntityModel?.run {
            playListViewModels.repository.movie(playListViewModels.host.value, username, password, contentId)
        }
        movieData?.let { available ->
            val info = available.info
            val backdrops = info.backdrops
            // The plot is used first, then the description, and if both are empty the description
            // is blank.
            val description = if (info.plot.isNotEmpty())
                info.plot
            else if (info.description.isNotEmpty())
                info.description
            else
                ""
            // copy keeps all other fields of the current base media. The poster and release date
            // come from the clicked item, not from the response.
            baseMedia.value = baseMedia.value.copy(
                id = item.id,
                name = info.name,
                poster = item.poster,
                background = if (backdrops.isNotEmpty()) backdrops[0] else "",
                description = description,
                released = item.released
            )
        }
    } else {
        val seriesData = playlistEntityModel?.run {
            playListViewModels.repository.seasons(
                playListViewModels.host.value, username, password, contentId
            )
        }
        seriesData?.let { available ->
            val info = available.info
            // Unlike the movie branch, the description here is the plot with no fallback.
            baseMedia.value = baseMedia.value.copy(
                id = item.id,
                name = info.name,
                poster = item.poster,
                background = if (info.backdrops.isNotEmpty()) info.backdrops[0] else "",
                description = info.plot,
                released = item.released
            )
            seasons.value = available.seasons
            // Episode groups are keyed by text, and selectSeason looks them up by the season
            // number as a string.
            episodes.value = available.episodes
            Logger.info(
                MessageFormatter.format(
                    seasons.value.size,
                    episodes.value.size,
                    "Playlist series loaded: seasons=",
                    ", episodesGroups="
                )
            )
        }
    }
}
