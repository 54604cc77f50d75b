/*
 * Animates the programme list to indexProgramme, and does nothing unless isLive is true.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollProgrammeIntoView(
    isLive: Boolean,
    programmeLazyList: LazyListState,
    indexProgramme: Int
) {
    if (!isLive) return

    programmeLazyList.animateScrollToItem(index = indexProgramme)
}
