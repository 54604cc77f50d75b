/*
 * Sets requestOpenProvider before scrolling, so the flag is already true while the main column
 * animates to justWatchPosition.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun openProviderAndScrollToJustWatch(
    mainScrollState: ScrollState,
    requestOpenProvider: MutableState<Boolean>,
    justWatchPosition: State<Int>
) {
    requestOpenProvider.value = true
    mainScrollState.animateScrollTo(justWatchPosition.value)
}
