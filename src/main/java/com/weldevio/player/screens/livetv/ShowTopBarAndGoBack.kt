package com.weldevio.player.screens.livetv

import unnamed.LayoutWaiter

/**
 * Shows the top bar, waits for layout, then invokes [onBack].
 */
private suspend fun showTopBarAndGoBack(
    onUpdateShowTopBar: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    onUpdateShowTopBar(true)
    // Lets the top bar lay out before navigating back.
    LayoutWaiter.awaitLayout()
    onBack()
}
