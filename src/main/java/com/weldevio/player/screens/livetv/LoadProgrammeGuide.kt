/*
 * Refreshes the guide store using the media's epg value; a null model does nothing.
 */
package com.weldevio.player.screens.livetv

import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.playlist.controller.PlaylistController

private suspend fun loadProgrammeGuide(
    model: MediaEntityModel?,
    vm: PlaylistController,
) {
    model?.let {
        vm.repository.guideStore.refreshGuide(it.epg)
    }
}
