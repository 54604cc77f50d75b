/*
 * Collapses the menu, waits for awaitNextTick, and only then runs the back action.
 */
package com.weldevio.player.screens.dashboard

import kotlin.Unit
import unnamed.awaitNextTick

internal suspend fun homePlaylistMenuCollapseBack(
    onUpdateMenuCollapsed: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    onUpdateMenuCollapsed(true)
    awaitNextTick()
    onBack()
}
