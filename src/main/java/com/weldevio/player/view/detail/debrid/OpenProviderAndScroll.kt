/*
 * Flags the provider section to open, then animates the main column to justWatchPosition,
 * suspending until that scroll ends.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun openProviderAndScroll(
    mainScrollState: ScrollState,
    requestOpenProvider: MutableState<Boolean>,
    justWatchPosition: State<Int>
) {
    requestOpenProvider.value = true
    mainScrollState.animateScrollTo(justWatchPosition.value)
}
