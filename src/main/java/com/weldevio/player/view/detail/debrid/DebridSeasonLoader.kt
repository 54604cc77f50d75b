/*
 * Rebuilds each season's episode list from the movie database, shows the result on the detail
 * screen, and then saves it through the meta view model. It walks a working copy of the current
 * seasons and fetches each season by show id and number. It maps each episode to an EpisodeItem
 * with an image URL, a formatted rating and a runtime label. Seasons whose fetch returns no
 * episodes keep their old list. The meta update runs once, after the loop, whether or not any
 * season changed.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.MediaDetailsState
import com.weldevio.core.data.viewmodels.media.MetaViewModel
import com.weldevio.core.data.viewmodels.media.tmdb.TheMovieDatabaseViewModel
import com.weldevio.core.utils.DeviceIdUtils
import media.EpisodeItem
import media.MediaItem
import season.Season

suspend fun loadSeasonsFromTheMovieDatabase(
    theMovieDatabase: TheMovieDatabaseViewModel,
    meta: MetaViewModel,
    item: MediaItem,
    details: MutableState<MediaDetailsState>,
) {
    // Mutable working copy, so a season can be replaced in place by index while the state only
    // ever receives immutable snapshots through toList.
    val seen = mutableListOf<Season>()
    seen.addAll(details.value.seasons)
    // Iterates from the last season to the first, so later seasons reach the screen before earlier
    // ones.
    for (index in seen.indices.reversed()) {
        val season = seen[index]
        var version = theMovieDatabase.getSeason(season.showId, season.number.toString())
        if (version?.episodes != null) {
            // The id given in the constructor is overwritten by copy with the imdb id, season
            // number and episode number joined by colons.
            val episodes =
                version.episodes.map { ep ->
                    EpisodeItem(
                        id = ep.tmdbId.toString(),
                        title = ep.name,
                        name = ep.name,
                        released = ep.released,
                        thumbnail =
                            ep.thumbnail?.let {
                                "https://image.tmdb.org/t/p/w1920_and_h800_multi_faces$it"
                            }
                                ?: "",
                        episode = ep.episode,
                        season = ep.season,
                        overview = ep.overview,
                        rating = DeviceIdUtils.formatRating(ep.rating).toString(),
                        runtime = ep.runtime.let { runtime ->
                            when {
                                // Runtime is in minutes: 135 gives "2h 15m", 120 falls to the next
                                // branch as "2h", and 45 or 0 give "45m" or "0m".
                                runtime / 60 > 0 && runtime % 60 > 0 -> "${runtime / 60}h ${runtime % 60}m"
                                runtime / 60 > 0 -> "${runtime / 60}h"
                                else -> "${runtime % 60}m" // If runtime is less than 60 minutes
                            }
                        },
                        streams = emptyList(),
                    ).copy(
                        id = "${details.value.info.imdbId}:${season.number}:${ep.episode}",
                    )
                }
            val newSeason =
                season.copy(
                    episodes = episodes,
                )
            seen[index] = newSeason
            // Publishes after each season, so the screen fills in one season at a time.
            details.value = details.value.copy(seasons = seen.toList())
        }
    }
    meta.updateMeta(item.id, item.type, details.value)
}
