/*
 * Suspends while the requester scrolls its attached content into the visible area.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringJustWatchIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
