/*
 * Suspends while the given target brings itself into view.
 */
package com.weldevio.player.screens.detail.playlist

import unnamed.BringIntoViewTarget

private suspend fun bringIntoViewOnce(bringIntoViewRequester: BringIntoViewTarget) {
    bringIntoViewRequester.bringIntoView()
}
