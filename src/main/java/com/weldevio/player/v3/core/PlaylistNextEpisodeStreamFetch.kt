package com.weldevio.player.v3.core

import android.content.Context
import android.widget.Toast
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import unnamed.FetchRequest
import unnamed.LongStateHolder
import unnamed.MediaDetail
import unnamed.MutableLongState
import unnamed.MutableStateDelegate

/**
 * Looks up the requested season/episode of [fetchRequest] in [details]. An episode with a known
 * direct URL is played and synced right away; otherwise the fetch fields are filled in and
 * [isLoading] is set so the stream gets resolved. Shows [cantGetStreamUrl] when the episode is
 * not found.
 */
fun fetchEpisodeStream(
    details: MediaDetail,
    fetchRequest: FetchRequest,
    context: Context,
    cantGetStreamUrl: String,
    onFetchComplete: () -> Unit,
    player: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    isLoading: MutableStateDelegate<Boolean>,
    fetchContainerExtension: MutableStateDelegate<String>,
    fetchStreamId: LongStateHolder,
    fetchMediaType: MutableStateDelegate<String>,
) {
    val season = fetchRequest.season
    val episode = fetchRequest.episode

    // Seasons are filtered by number first, so a matching episode number in another season is
    // never picked. On duplicates the first match wins.
    val targetEpisode = details.seasons
        .filter { it.number == season }
        .flatMap { it.episodes }
        .firstOrNull { it.number == episode }

    // isLoading is cleared before returning, so playNextEpisodeStream does not start a resolve for
    // a missing episode.
    if (targetEpisode == null) {
        isLoading.value = false
        Toast.makeText(context, cantGetStreamUrl, Toast.LENGTH_SHORT).show()
        onFetchComplete()
        return
    }

    val container = targetEpisode.extension
    val directUrl = targetEpisode.url
    if (directUrl.isNotBlank()) {
        player.updateStreamUrl(directUrl)
        player.play(directUrl, player.startPosition)
        MediaSyncUtils.sync(mediaSyncViewModel)
        isLoading.value = false
        onFetchComplete()
    } else {
        // The extension is stored with a leading dot, e.g. "mkv" becomes ".mkv";
        // resolveEpisodeLink strips the dot again.
        fetchContainerExtension.value = if (container.isNotEmpty()) ".$container" else ""
        (fetchStreamId as MutableLongState).longValue = targetEpisode.id.toLongOrNull() ?: 0L
        fetchMediaType.value = details.item.type
        // This is set after the fetch fields, so a resolve started by it reads them already filled
        // in.
        isLoading.value = true
    }
}
