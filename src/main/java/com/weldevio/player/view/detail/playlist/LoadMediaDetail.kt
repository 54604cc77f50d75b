/*
 * Fetches details for a playlist item from the selected playlist's API and writes them into
 * Compose state. The item's type picks the movie or the series endpoint. Only the series path
 * fills seasons and episodes. When no playlist is selected, nothing is fetched and no state
 * changes.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel
import media.MediaItem
import playlistapi.Episode
import playlistapi.Season

internal suspend fun loadMediaDetail(
    playListViewModels: PlayListViewModel,
    item: MediaItem,
    detail: MutableState<MediaItem>,
    seasons: MutableState<List<Season>>,
    episodes: MutableState<Map<String, List<Episode>>>,
) {
    playListViewModels.loadStreamLinks(emptyList())
    // The same Long is passed as movieId on the movie path, despite its name.
    val seriesId = item.id.toLong()
    val playListDetail = playListViewModels.playlistManager.selected.value
    if (item.type == PlayListMediaType.MOVIE.value) {
        val response = playListDetail?.let {
            playListViewModels.api.movie(
                host = playListViewModels.host.value,
                username = it.username,
                password = it.password,
                movieId = seriesId
            )
        }
        // copy keeps every detail field not named here; only the first genre is kept, and it is
        // empty when the list has none.
        response?.let { data ->
            detail.value = detail.value.copy(
                id = item.id,
                title = data.info.name,
                image = item.image,
                genre = if (data.info.genres.isNotEmpty()) data.info.genres.first() else "",
                overview = data.info.plot.ifEmpty {
                    data.info.description.ifEmpty { "" }
                }
            )
        }
    } else {
        val response = playListDetail?.let {
            playListViewModels.api.seasons(
                host = playListViewModels.host.value,
                username = it.username,
                password = it.password,
                seriesId = seriesId
            )
        }
        // Unlike the movie path, the overview here has no fallback to the description.
        response?.let { data ->
            detail.value = detail.value.copy(
                id = item.id,
                title = data.info.name,
                image = item.image,
                genre = if (data.info.genres.isNotEmpty()) data.info.genres.first() else "",
                overview = data.info.plot
            )
            seasons.value = data.seasons
            // Replaced wholesale; openEpisodeStreams looks up this map by the season number as a
            // string.
            episodes.value = data.episodes
        }
    }
}
