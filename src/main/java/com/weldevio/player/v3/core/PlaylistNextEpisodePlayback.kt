/*
 * Second stage of the next-episode flow: once fetchEpisodeStream has filled the fetch fields and
 * set isLoading, this coroutine turns them into a URL, starts playback, syncs media state and
 * records the URL in the playlist, ending in onFetchComplete either way.
 */
package com.weldevio.player.v3.core

import android.content.Context
import android.widget.Toast
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.FetchRequest
import unnamed.LongStateHolder
import unnamed.MediaDetail
import unnamed.MutableStateDelegate
import unnamed.StateDelegate

/**
 * While [isLoading] is set, resolves the requested episode's stream (bounded by a 10s timeout via
 * [resolveEpisodeLink]), plays it and stores the new stream URL in the playlist through
 * [playlistController]; shows [cantGetStreamUrl] when no URL was found.
 */
suspend fun playNextEpisodeStream(
    fetchRequest: FetchRequest?,
    player: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    playlistController: PlaylistController?,
    playlist: PlayListEntityModel?,
    context: Context,
    cantGetStreamUrl: String,
    onFetchComplete: () -> Unit,
    isLoading: MutableStateDelegate<Boolean>,
    linkItemCount: StateDelegate<Long>,
    fetchMediaType: MutableStateDelegate<String>,
    fetchStreamId: LongStateHolder,
    fetchContainerExtension: MutableStateDelegate<String>,
    observeLink: StateDelegate<StreamEntityModel?>,
) {
    // Returns without calling onFetchComplete when no loading was requested or there is no
    // request.
    @Suppress("UNCHECKED_CAST")
    if (!(isLoading.value as Boolean) || fetchRequest == null) return

    val link = withTimeoutOrNull(10_000L) {
        // Passing the timeout block as scope lets resolveEpisodeLink's isActive loop stop when the
        // 10s limit cancels it; a timeout yields null here.
        resolveEpisodeLink(
            scope = this,
            playlist = playlist,
            linkItemCount = linkItemCount,
            fetchMediaType = fetchMediaType,
            fetchStreamId = fetchStreamId,
            fetchContainerExtension = fetchContainerExtension,
            observeLink = observeLink,
        )
    }

    // Cleared before branching, so loading ends on success, blank result and timeout alike.
    isLoading.value = false

    if (link != null && link.isNotBlank()) {
        player.currentUrl = link
        player.play(link, player.startPosition)
        MediaSyncUtils.sync(mediaSyncViewModel)

        // Prefers the playlist id, else parses the item id: "42" gives 42, while "abc" gives null
        // and skips the playlist update.
        val episodeId = details.item.ids.playlist ?: details.item.id.toLongOrNull()
        if (playlistController != null && playlist != null && episodeId != null && episodeId > 0) {
            playlistController.updatePlaylistStream(
                playlistId = playlist.url,
                streamId = episodeId,
                selectedSeason = fetchRequest.season,
                selectedEpisode = fetchRequest.episode,
                streamUrl = link,
            )
        }
    } else {
        // Reached for a null link (timeout or incomplete fetch fields) and for a blank one.
        Toast.makeText(context, cantGetStreamUrl, Toast.LENGTH_SHORT).show()
    }
    onFetchComplete()
}
