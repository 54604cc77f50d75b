/*
 * Switches the playlist view model to live TV, passing that type's key.
 */
package com.weldevio.player.view.player

import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlayListViewModel

suspend fun discoverLiveTvType(playListViewModel: PlayListViewModel) {
    playListViewModel.setMediaType(PlayListMediaType.LIVE_TV.typeKey())
}
