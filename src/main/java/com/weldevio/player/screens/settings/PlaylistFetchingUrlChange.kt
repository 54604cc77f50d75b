/*
 * Logs the old and new playlist URLs and hands the new one to the controller's updateUrl.
 */
package com.weldevio.player.screens.settings

import com.weldevio.core.utils.Logger
import com.weldevio.playlist.controller.PlaylistController

private class PlaylistFetchingUrlChange(
    private val vm: PlaylistController,
    private val oldUrl: String,
    private val url: String,
) {
    suspend operator fun invoke() {
        Logger.log("PlaylistFetching", "old url $oldUrl")
        Logger.log("PlaylistFetching", "new url $url")
        vm.updateUrl(url)
    }
}
