/*
 * Builds one episode row of an indexed lazy list from its index: whether it is the selected
 * episode, its focus requester and a 1-based label, all handed to SelectableItems.selectableItem.
 * Up and down keys go to FocusRequestCallback instances over the shared requester list, left goes
 * to a BackStateCallback and select goes to an EpisodeSelectCallback. Two focus listeners are
 * chained after the key handling, and one of them writes the focused row into the focused-index
 * state.
 */
package com.weldevio.player.v2.view.layout

import android.view.View

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.c_2

import com.weldevio.player.v2.view.components.BackStateCallback
import com.weldevio.player.v2.view.components.FocusRequestCallback

import items.SelectableItems
import keyevents.KeyEventModifiers

class EpisodeItemContent(
    private val items: List<Any?>,
    private val selectedEpisodeIndexInlined: Int,
    private val focusRequestersInlined: List<FocusRequester>,
    private val viewInlined: View,
    onBackStateInlined: i1_2,
    onEpisodeSelectedStateInlined: i1_2,
    private val focusedItemIndexDelegateInlined: g1_2
) : (d_2, Int, Composer, Int) -> Unit {
    /**
     * The i1_2 constructor arguments are held as s3_2, and these fields feed the f checks and the
     * callback constructors below.
     */
    private val onBackStateInlined: s3_2 = onBackStateInlined
    private val onEpisodeSelectedStateInlined: s3_2 = onEpisodeSelectedStateInlined

    override fun invoke(
        itemsIndexed: d_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed1: Int
        // Bits 0x6 describe itemsIndexed and bits 0x30 describe index; a pair left at zero is
        // filled from the composer, so changed 0 with f true and d false gives 4 or 16 = 20.
        if ((changed and 6) == 0) {
            changed1 = (if ((composer as r_2).f(itemsIndexed)) 4 else 2) or changed
        } else {
            changed1 = changed
        }
        if ((changed and 0x30) == 0) {
            changed1 = changed1 or if ((composer as r_2).d(index)) 32 else 16
        }
        // The body is skipped only when the masked bits equal 146, that is with 0x80, 0x10 and
        // 0x02 set and 0x01 clear; for changed1 20 the masked value is 16, so the body runs.
        val shouldExecute = (changed1 and 0x93) != 146
        val composerImpl = composer as r_2
        if (composerImpl.O(changed1 and 1, shouldExecute)) {
            (items[index] as Number).toInt()
            composerImpl.X(-655073605)
            // A selection outside the list matches no row, so no row is marked selected.
            val isEpisodeSelected = index == selectedEpisodeIndexInlined
            // focusRequestersInlined needs an entry for every item index, or this lookup throws
            // IndexOutOfBoundsException.
            val episodeFocusRequester = focusRequestersInlined[index]
            val episodeDescription = "Episode ${index + 1}"
            val modifier = Modifier.Companion
            val view = viewInlined
            val emptyValue = l_2.b
            // Because the 0x30 pair is never zero here, indexBits exceeds 32 only when bit 0x40 is
            // set (0x50 gives 96), and only then is d(index) consulted; otherwise the index counts
            // as changed just when the pair equals 32.
            val indexBits = (changed1 and 0x70) xor 0x30

            // Each callback below is remembered and rebuilt only when its inputs change.
            composerImpl.X(-1406588065)
            val upInvalid = (indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32) or
                composerImpl.h(focusRequestersInlined)
            var upValue = composerImpl.L()
            if (upInvalid || upValue === emptyValue) {
                // A new instance is built when upInvalid is true or L returns l_2.b, and the
                // earlier one is reused otherwise; up and down differ only in the second argument,
                // 8 here and 9 below.
                upValue = FocusRequestCallback(index, 8, focusRequestersInlined)
                composerImpl.i0(upValue)
            }
            val onUp = upValue as () -> Unit
            composerImpl.p(false)

            composerImpl.X(-1406584394)
            val downInvalid = (indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32) or
                composerImpl.h(focusRequestersInlined)
            var downValue = composerImpl.L()
            if (downInvalid || downValue === emptyValue) {
                downValue = FocusRequestCallback(index, 9, focusRequestersInlined)
                composerImpl.i0(downValue)
            }
            val onDown = downValue as () -> Unit
            composerImpl.p(false)

            composerImpl.X(-1406589386)
            // The back callback ignores the index, so it is rebuilt only when f on
            // onBackStateInlined returns true.
            val backInvalid = composerImpl.f(onBackStateInlined)
            var backValue = composerImpl.L()
            if (backInvalid || backValue === emptyValue) {
                backValue = BackStateCallback(onBackStateInlined, 3)
                composerImpl.i0(backValue)
            }
            val onLeft = backValue as () -> Unit
            composerImpl.p(false)

            composerImpl.X(-1406592527)
            // The select callback uses both states and the index, and differs from the click
            // callback below only in its final argument, 0 versus 1.
            val selectInvalid = composerImpl.f(onEpisodeSelectedStateInlined) or
                (indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32) or
                composerImpl.f(onBackStateInlined)
            var selectValue = composerImpl.L()
            if (selectInvalid || selectValue === emptyValue) {
                selectValue = EpisodeSelectCallback(onEpisodeSelectedStateInlined, index, onBackStateInlined, 0)
                composerImpl.i0(selectValue)
            }
            val onSelect = selectValue as () -> Unit
            composerImpl.p(false)

            // 50 is the default-argument mask of the call.
            val keyEventModifier = KeyEventModifiers.handleKeyEvents(
                modifier, view, false, onUp, onDown, null, null, onLeft, onSelect, 50
            )

            composerImpl.X(-1406579407)
            val focusInvalid = (indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32) or
                composerImpl.h(focusRequestersInlined)
            var focusValue = composerImpl.L()
            if (focusInvalid || focusValue === emptyValue) {
                focusValue = FocusRequestListener(index, 0, focusRequestersInlined)
                composerImpl.i0(focusValue)
            }
            val focusListener = focusValue as (Any?) -> Unit
            composerImpl.p(false)
            // The key-event modifier goes through c_2.c with the focus listener, then c_2.l with
            // the focused-index listener, then c_2.e with this row's requester, and each call
            // takes the previous result.
            val focusChangedModifier = c_2.c(keyEventModifier, focusListener)

            composerImpl.X(-1406570010)
            // This validity test checks only the index bits, not the delegate or the requester
            // list.
            val focusedIndexInvalid = indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32
            var focusedIndexValue = composerImpl.L()
            if (focusedIndexInvalid || focusedIndexValue === emptyValue) {
                focusedIndexValue = FocusedIndexListener(index, focusedItemIndexDelegateInlined, 0)
                composerImpl.i0(focusedIndexValue)
            }
            val focusedIndexListener = focusedIndexValue as (Any?) -> Unit
            composerImpl.p(false)
            val focusedFocusRequester = c_2.e(
                c_2.l(focusChangedModifier, focusedIndexListener),
                episodeFocusRequester
            )
            // Only the selected row passes SelectedIndicatorLambda.selectedIndicator; every other
            // row passes null.
            val selectedIndicatorModifier =
                if (isEpisodeSelected) SelectedIndicatorLambda.selectedIndicator else null

            composerImpl.X(-1406597685)
            val episodeStateChanged = composerImpl.f(onEpisodeSelectedStateInlined)
            val clickInvalid = (indexBits > 32 && composerImpl.d(index) || (changed1 and 0x30) == 32) or
                episodeStateChanged or composerImpl.f(onBackStateInlined)
            var clickValue = composerImpl.L()
            if (clickInvalid || clickValue === emptyValue) {
                clickValue = EpisodeSelectCallback(onEpisodeSelectedStateInlined, index, onBackStateInlined, 1)
                composerImpl.i0(clickValue)
            }
            val onClick = clickValue as () -> Unit
            composerImpl.p(false)

            // 432 is the default-argument mask of the call.
            SelectableItems.selectableItem(
                episodeDescription,
                onClick,
                focusedFocusRequester,
                isEpisodeSelected,
                null,
                null,
                selectedIndicatorModifier,
                false,
                null,
                composerImpl,
                0,
                432
            )
            // This p(false) closes the X(-655073605) call made before the row state was read.
            composerImpl.p(false)
        } else {
            // When shouldExecute is false, no callbacks are built and only R is called.
            composerImpl.R()
        }
    }
}
