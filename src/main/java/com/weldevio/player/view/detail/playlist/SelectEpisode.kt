/*
 * Starts a stream lookup for the chosen episode, or calls onRequired for non-premium users.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.Logger
import com.weldevio.playlist.viewmodels.PlayListViewModel
import formatting.MessageFormatter
import media.MediaItem

suspend fun selectEpisode(
    isPremium: Boolean,
    onRequired: () -> Unit,
    metaObject: MediaItem,
    playListViewModels: PlayListViewModel,
    item: MediaItem,
    isLoading: MutableState<Boolean>
){
    if (!isPremium) {
        onRequired.invoke()
    } else {
        isLoading.value = true
        Logger.info(MessageFormatter.format("Playlist episode selected: id=", metaObject.id))
        // The stream id comes from metaObject, while the display name comes from item. A
        // non-numeric id becomes 0.
        val streamId = metaObject.id.toLongOrNull() ?: 0L
        playListViewModels.loadStreams(listOf(streamId), name = item.name)
    }
}
