/*
 * Empties the controller's sections every 180 seconds until the scope is cancelled, which
 * ensureActive or delay turns into an exit from the loop.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal suspend fun clearSectionsPeriodically(
    vm: PlaylistController,
    scope: CoroutineScope
) {
    while (true) {
        scope.ensureActive()
        delay(180_000L)
        vm.setSections(emptyList())
    }
}
