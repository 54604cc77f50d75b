/*
 * Suspends until the requester's item has been scrolled into view by its scrollable parents.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Brings the requester's item into view. */
@OptIn(ExperimentalFoundationApi::class)
suspend fun bringIntoViewOnStart(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
