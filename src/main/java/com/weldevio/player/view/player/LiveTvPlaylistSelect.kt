/*
 * Asks the playlist view model to load the live TV media with this id within category cat.
 */
package com.weldevio.player.view.player

import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel

suspend fun liveTvPlaylistSelect(playListViewModel: PlayListViewModel, id: String, cat: String) {
    playListViewModel.loadMedia(
        id,
        PlayListMediaType.LIVE_TV.typeKey(),
        cat
    )
}
