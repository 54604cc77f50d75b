/*
 * Fetches details for a selected media item from the playlist repository and writes them into
 * Compose state. Items that are not movies are handled as series: a seasons request fills
 * baseMedia with type "tv" and sets the seasons and episodes states. Movies use a movie request
 * and fill baseMedia with type "movie". Both paths need a stored session with credentials and a
 * server URL. With no session, or a null response, only the player headers and the cleared item
 * list change.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.controller.MediaPlayerController
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import media.MediaItem

suspend fun loadItemDetails(
    item: MediaItem,
    baseMedia: MutableState<MediaItem>,
    seasons: MutableState<Any>,
    episodes: MutableState<Any>,
    playListViewModels: PlaylistViewModel,
    media3: MediaPlayerController
) {
    var description = ""
    // Headers are set on the player before any lookup, so they apply whichever branch runs and
    // even when no request is made.
    media3.setHeaders(mapOf("User-Agent" to "Dalvik 2.1.0"))
    // The view model's item list is emptied at the start of each call, even when no details load
    // afterwards.
    playListViewModels.setItems(emptyList())
    if (item.type != PlayListMediaType.MOVIE.value) {
        // item.id must be a numeric string, because toLong throws NumberFormatException otherwise;
        // for example "123" becomes 123L.
        val categoryId = item.id.toLong()
        // The session playlist must be null or a PlayListEntityModel, and null skips the request;
        // the server URL cast below requires a non-null String.
        val loginResult = playListViewModels.session.playList.value as PlayListEntityModel?
        val response = if (loginResult != null) {
            DebugLog.log("ITEM", loginResult.toString())
            playListViewModels.repository.seasons(
                playListViewModels.serverUrl.value as String,
                loginResult.username,
                loginResult.password,
                categoryId
            )
        } else null

        if (response != null) {
            val series = response.info
            DebugLog.log("ITEM", series.toString())
            // copy keeps every other field of baseMedia. Release date takes the first non-empty
            // value of releaseDate, airDate and year, else added even if it is empty; for example
            // releaseDate "" and airDate "2010-05-01" give "2010-05-01".
            baseMedia.value = baseMedia.value.copy(
                id = item.id,
                type = "tv",
                title = series.name,
                poster = item.poster,
                backdrop = series.backdropPaths.firstOrNull() ?: "",
                genre = series.genre,
                releaseDate = series.releaseDate.takeIf { it.isNotEmpty() }
                    ?: series.airDate.takeIf { it.isNotEmpty() }
                    ?: series.year.takeIf { it.isNotEmpty() }
                    ?: series.added,
                rating = series.rating.toString()
            )
            // Seasons and episodes are stored as Any, so readers must cast them to the response's
            // types.
            seasons.value = response.seasons
            episodes.value = response.episodes
            description =
                series.plot.ifEmpty { series.description.ifEmpty { "" } }

            DebugLog.log("ITEM", seasons.value.toString())
            DebugLog.log("ITEM", episodes.value.toString())
        }
    } else {
        val categoryId = item.id.toLong()
        val loginResult = playListViewModels.session.playList.value as PlayListEntityModel?
        val response = if (loginResult != null) {
            playListViewModels.repository.movie(
                playListViewModels.serverUrl.value as String,
                loginResult.username,
                loginResult.password,
                categoryId
            )
        } else null;
        if (response != null) {
            val info = response.info
            // The movie path falls back further than the series path: title falls back to the
            // item's name, backdrop to the item's poster, and an empty genre to genres.
            baseMedia.value = baseMedia.value.copy(
                id = item.id,
                type = "movie",
                title = info.name.ifEmpty { item.name },
                poster = item.poster,
                backdrop = (info.backdropPaths.firstOrNull() ?: "").ifEmpty { item.poster },
                genre = info.genre.ifEmpty { info.genres },
                releaseDate = info.releaseDate.takeIf { it.isNotEmpty() }
                    ?: info.airDate.takeIf { it.isNotEmpty() }
                    ?: info.year.takeIf { it.isNotEmpty() }
                    ?: info.added,
                rating = info.rating.toString()
            )
            description =
                info.plot.ifEmpty { info.description.ifEmpty { "" } }
        }
    }
}
