/*
 * Suspends until the given requester has scrolled its target into view.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringPersonIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
