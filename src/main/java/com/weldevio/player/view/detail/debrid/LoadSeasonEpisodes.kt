/*
 * Fetches season data from TheMovieDatabaseViewModel for every season already present in
 * detailsState and maps each returned episode to an EpisodeItem. A working copy of the season list
 * is changed one entry at a time and written back to detailsState after each season, so readers
 * see partial progress. When the loop ends, the latest state is handed to meta.updateDetails.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.i1_2
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.MediaMetaViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.utils.FormatUtils
import model.EpisodeItem
import model.MediaItem
import seasons.Season

suspend fun loadSeasonEpisodes(
    theMovieDatabaseViewModels: TheMovieDatabaseViewModel,
    meta: MediaMetaViewModel,
    item: MediaItem,
    detailsState: i1_2<MediaDetailsState>
) {
    // Works on a new mutable list so entries can be replaced by index before each copy is
    // published.
    val seasonsList = detailsState.value.seasons.toMutableList()
    // Seasons are loaded from the last one to the first, publishing each one as soon as it arrives
    for (seasonIndex in seasonsList.indices.reversed()) {
        val season = seasonsList[seasonIndex]
        val response = theMovieDatabaseViewModels.getSeason(season.showId, season.seasonNumber.toString())

        // A null response or a null episode list skips this season, which leaves its entry
        // unchanged and publishes nothing for it.
        val episodes = response?.episodes?.map { tmdbEpisode ->
            val episodeId = tmdbEpisode.id.toString()
            val episodeTitle = tmdbEpisode.name
            val episodeReleased = tmdbEpisode.airDate
            // A missing still path becomes an empty thumbnail string, not null.
            val episodeThumbnail = tmdbEpisode.stillPath?.let {
                "https://image.tmdb.org/t/p/w1920_and_h800_multi_faces" + it
            } ?: ""
            val episodeNumber = tmdbEpisode.episodeNumber
            val episodeSeason = tmdbEpisode.seasonNumber
            val episodeOverview = tmdbEpisode.overview
            val episodeRating = FormatUtils.formatRating(tmdbEpisode.voteAverage).toString()
            val totalRuntime = tmdbEpisode.runtime
            // Splits totalRuntime by 60. For example, 125 gives 2 and 5, shown as "2h 5m". 120
            // gives "2h", and 45 or 0 gives "45m" or "0m".
            val hours = (totalRuntime / 60).toLong()
            val minutes = (totalRuntime % 60).toLong()
            val episodeRuntime = when {
                hours > 0 && minutes > 0 -> "${hours}h ${minutes}m"
                hours > 0 -> "${hours}h"
                else -> "${minutes}m"
            }
            // The title is passed twice. copy then replaces the id with media id, season number
            // and episode number, for example "123:2:5".
            EpisodeItem(
                episodeId,
                episodeTitle,
                episodeTitle,
                episodeReleased,
                episodeThumbnail,
                episodeNumber,
                episodeSeason,
                episodeOverview,
                episodeRating,
                episodeRuntime,
                emptyList()
            ).copy(
                id = "${detailsState.value.media.id}:${season.seasonNumber}:${tmdbEpisode.episodeNumber}"
            )
        } ?: continue

        // Rebuilds the season with all of its old fields and the new episode list.
        seasonsList[seasonIndex] = Season(
            season.showId,
            season.seasonNumber,
            season.title,
            season.overview,
            season.rating,
            season.airDate,
            season.image,
            episodes
        )

        // Only seasons is replaced, and every other field is taken from the current state value.
        detailsState.value = detailsState.value.copy(
            seasons = seasonsList.toList()
        )
    }

    // Runs once after the loop, even if every season was skipped.
    meta.updateDetails(item.id, item.type, detailsState.value)
}
