/*
 * Draws one entry of a lazy list as a bottom-sheet item, unpacking the four invoke arguments as
 * item scope, index, composer and change flags. The renderer at that index supplies the shown
 * name. A click handler built from the view model, the renderer and the dialog state is kept
 * across recompositions.
 */
package com.weldevio.player.v2.cast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.t_2

import com.weldevio.player.v2.viewmodels.VlcViewModel

import components.BottomSheetUtils

import org.videolan.libvlc.RendererItem

class CastVlcRendererItemContent(
    val items: List<Any?>,
    val vlc: VlcViewModel,
    val showDialogDelegate: MutableState<Boolean>
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()

        var tempChanged = changed
        // When a field's bits are zero, 4 or 2 is recorded for the scope check; bits 48 likewise
        // take 32 or 16 for the index.
        if ((changed and 6) == 0) {
            tempChanged = changed or if ((composer as r_2).g(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            tempChanged = tempChanged or if ((composer as r_2).e(index)) 32 else 16
        }

        // The second argument is false only when the masked bits equal 146, meaning 2, 16 and 128
        // are set and 1 is clear.
        if ((composer as r_2).T(tempChanged and 1, (tempChanged and 147) != 146)) {
            val localValue: n1_2 = t_2.a
            val composerImpl = (composer as r_2)
            // A non-RendererItem element here throws ClassCastException.
            val item = items[index] as RendererItem
            composerImpl.c0(-372364945)
            // A renderer with a null display name shows as Unknown Device.
            val name = item.displayName ?: "Unknown Device"
            composerImpl.c0(542180988)
            val changedFlag = composerImpl.i(vlc) or composerImpl.i(item)

            // Remembered click handler, rebuilt when the view model or the renderer changes
            val cachedOnClick = composerImpl.Q()
            var onClick = cachedOnClick
            // Composer.Empty means nothing is stored yet, so the first composition also builds the
            // handler.
            if (changedFlag || cachedOnClick == Composer.Empty) {
                onClick = CastVlcRendererItemClicked(vlc, item, showDialogDelegate, 0)
                composerImpl.n0(onClick)
            }
            composerImpl.q(false)
            BottomSheetUtils.SheetItem(name, false, onClick as () -> Unit, composerImpl, 48)
            composerImpl.q(false)

        } else {
            (composer as r_2).W()
        }
    }
}
