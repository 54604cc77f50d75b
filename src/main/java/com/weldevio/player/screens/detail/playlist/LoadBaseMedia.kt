/*
 * Prepares the player for a playlist's last episode. It sets the HTTP request headers, fetches
 * full metadata through the view model's controller according to the episode's media type, and
 * loads the result. Headers are set first, before the lookup and load.
 */
package com.weldevio.player.screens.detail.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.controller.PlayerController
import com.weldevio.playlist.controller.PlaylistDetailViewModel
import com.weldevio.playlist.models.PlayListMediaType

import meta.MetaObject
import media.MediaDetail

private suspend fun loadBaseMedia(
    media3: PlayerController,
    vm: PlaylistDetailViewModel,
    lastEpisode: MetaObject,
    playlist: State<PlayListEntityModel?>,
    baseMedia: MutableState<MetaObject>
) {
    val requestHeaders = buildMap {
        put("User-Agent", "ExampleMediaApp/v2.0.0 (Linux;Android 10) AndroidXMedia3/1.9.0")

        // Referer and Origin are added only when a playlist is present, and both take its URL.
        playlist.value?.let {
            put("Referer", it.url)
            put("Origin", it.url)
        }

        put("Accept", "*/*")
        put("Accept-Encoding", "identity")
        put("Connection", "Keep-Alive")
        put("Icy-MetaData", "1")
    }

    media3.setRequestHeaders(requestHeaders)

    val resultItem: MetaObject? = with(vm.controller) {
        val mediaId = lastEpisode.id.toLong()
        when (PlayListMediaType.fromValue(lastEpisode.type)) {
            PlayListMediaType.MOVIE -> movie(mediaId)
            PlayListMediaType.TV -> tv(mediaId)
            // Live events get no lookup, so nothing is loaded and baseMedia keeps its previous
            // value.
            PlayListMediaType.LIVE_EVENT -> null
        }
    }

    resultItem?.let { item ->
        baseMedia.value = item
        // baseMedia is assigned just above, so this MediaDetail reads the freshly fetched item.
        media3.loadMedia(
            MediaDetail(
                meta = baseMedia.value,
                name = baseMedia.value.name,
                poster = baseMedia.value.poster
            ), 1, 1
        )
    }
}
