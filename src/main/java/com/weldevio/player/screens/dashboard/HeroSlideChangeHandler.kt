/*
 * Keeps the hero slide index in sync with a slide change and realigns focus when needed. Called
 * with the new slide index, it always stores the index in the shared slide state. It calls
 * updateHeroSlideFocus with the snapshot, focus state, availability flag, view model and index
 * only while focus is on the hero.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.playlist.controller.PlaylistControllerViewModel
import unnamed.FocusSnapshot
import unnamed.FocusTarget
import unnamed.HeroFocusTarget

internal class HeroSlideChangeHandler(
    private val heroSlideIndex: MutableIntState,
    private val activeFocus: MutableState<FocusTarget>,
    private val currentFocusSnapshot: FocusSnapshot,
    private val heroCanFocus: MutableState<Boolean>,
    private val vm: PlaylistControllerViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is stored before the focus check, so the slide state changes even when focus
        // is elsewhere and no focus update runs.
        heroSlideIndex.intValue = index
        if (activeFocus.value is HeroFocusTarget) {
            updateHeroSlideFocus(
                currentFocusSnapshot,
                activeFocus,
                heroSlideIndex,
                heroCanFocus,
                vm,
                index,
            )
        }
    }
}
