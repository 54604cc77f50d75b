package com.weldevio.player.v2.view.surface

/**
 * Effect that hides the system bars.
 */
internal suspend fun hideSystemBarsEffect(
    hideSystemBars: () -> Unit,
) {
    // Calls the callback once, synchronously; nothing here suspends.
    hideSystemBars()
}
