/*
 * Scrolls the requester's attached element into view, suspending until the request completes.
 */
package com.weldevio.player.screens.detail.playlist

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun bringSeasonIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
