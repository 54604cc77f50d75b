/*
 * Restarts loading of third-party streams for an episode by resetting the reported-source counter
 * to zero and handing it to the view model through an IntStateCallback.
 */
package com.weldevio.player.view.streams

import androidx.compose.runtime.MutableIntState

import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.player.view.detail.debrid.IntStateCallback

import model.EpisodeId
import model.MediaItem

internal fun refreshThirdParty(
    id: EpisodeId?,
    thirdPartyViewModel: ThirdPartyViewModel,
    item: MediaItem,
    nThirdParty: MutableIntState,
) {
    // With a null id, nothing is reset or loaded.
    if (id != null) {
        nThirdParty.intValue = 0
        // Any item type other than "movie" is requested as "series".
        thirdPartyViewModel.loadThirdPartyStreams(
            id,
            if (item.type == "movie") "movie" else "series",
            IntStateCallback(nThirdParty, 2)
        )
    }
}
