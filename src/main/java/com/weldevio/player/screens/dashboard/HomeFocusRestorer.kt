/*
 * Restores home-screen focus from the saved UI state once layout has had time to settle. It
 * derives the focus target from uiState, records it in the snapshot and derives the hero slide
 * index from it. It then branches on the target type: a row target scrolls the column list to the
 * clamped row, and a hero target brings the hero into view and requests focus on it.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import unnamed.BringIntoViewHandle
import unnamed.FocusRequest
import unnamed.FocusSnapshot
import unnamed.FocusTarget
import unnamed.HeroFocusTarget
import unnamed.HomeSection
import unnamed.HomeUiState
import unnamed.ItemFocusTarget
import unnamed.awaitNextFrame
import unnamed.record
import unnamed.toFocusTarget
import unnamed.toHeroSlideIndex

internal suspend fun homeFocusRestorer(
    uiState: HomeUiState,
    currentFocusSnapshot: FocusSnapshot,
    safeSections: List<HomeSection>,
    columnListState: LazyListState,
    bringIntoViewRequester: BringIntoViewHandle,
    heroFocusRequester: FocusRequest,
    activeFocus: MutableState<FocusTarget>,
    heroSlideIndex: MutableIntState,
    restoringFocus: MutableState<Boolean>,
    heroCanFocus: MutableState<Boolean>,
) {
    // Let the layout settle for a few frames before restoring focus.
    awaitNextFrame()
    // Together with the call above, this waits three frames in all before focus is touched.
    repeat(2) {
        awaitNextFrame()
    }

    // The snapshot and the hero slide index both read activeFocus, so the target must be assigned
    // first.
    activeFocus.value = uiState.toFocusTarget()
    currentFocusSnapshot.record(activeFocus.value)
    heroSlideIndex.intValue = activeFocus.value.toHeroSlideIndex()

    when (val target = activeFocus.value) {
        is ItemFocusTarget -> {
            restoringFocus.value = true
            // The row is clamped to the section list: with 3 sections a saved row of 7 becomes 2,
            // and with no sections lastIndex is -1, which is raised to 0.
            val rowIndex = target.rowIndex.coerceIn(0, safeSections.lastIndex.coerceAtLeast(0))
            // On a match the function returns without calling k or waiting another frame, and
            // restoringFocus stays true.
            if (columnListState.e.a() == rowIndex) {
                return
            }
            columnListState.k(rowIndex)
            awaitNextFrame()
        }
        is HeroFocusTarget -> {
            // heroCanFocus is set before bringIntoView and requestFocus run.
            restoringFocus.value = false
            heroCanFocus.value = true
            bringIntoViewRequester.bringIntoView()
            heroFocusRequester.requestFocus()
        }
    }
}
