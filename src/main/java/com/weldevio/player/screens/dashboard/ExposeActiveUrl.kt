/*
 * Passes the controller the delegate's URL when it is not blank, otherwise activeUrl, and skips
 * the call when that fallback is empty.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.playlist.controller.PlaylistController
import unnamed.PlaylistsDelegate

internal suspend fun exposeActiveUrl(
    vm: PlaylistController,
    urlExpose: PlaylistsDelegate,
    activeUrl: String,
) {
    val toExpose = (urlExpose.value as String).takeIf { it.isNotBlank() } ?: activeUrl
    if (toExpose.isNotEmpty())
        vm.exposeUrl(toExpose)
}
