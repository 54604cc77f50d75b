/*
 * Delegates straight to vm.refreshData(); any reload behaviour is defined by the view model.
 */
package com.weldevio.player.view.dashboard.playlist

import com.weldevio.playlist.viewmodels.PlaylistViewModel

fun refreshPlaylists(vm: PlaylistViewModel) {
    vm.refreshData()
}
