/*
 * Renders one row of the audio track list, with focusRequesters index-aligned with items. The row
 * counts as current when its item's a equals selectedTrack's a. Lambdas handed to j1.b_2.v move
 * focus to the adjacent requester or run the back and selection callbacks. A focus-change callback
 * writes the row index into the shared focusedItemIndex.
 */
package com.weldevio.player.v2.view.layout

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester

/**
 * Content of one row in the audio track list.
 */
internal class ItemContentLambda(
    private val items: List<Any?>,
    private val selectedTrack: de.f_2?,
    private val focusRequesters: List<FocusRequester>,
    private val view: View,
    private val onBackState: androidx.compose.runtime.i1_2,
    private val onTrackSelectedState: androidx.compose.runtime.i1_2,
    private val focusedItemIndex: MutableIntState,
) : Function4<androidx.compose.foundation.lazy.d_2, Int, androidx.compose.runtime.m_2?, Int, kotlin.Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.d_2,
        index: Int,
        composer: androidx.compose.runtime.m_2?,
        changed: Int
    ): kotlin.Unit {
        // Every item must be a de.f_2, or this cast throws.
        val item = items[index] as de.f_2
        // With no selected track, a row is current only if its a is null.
        val isCurrent = item.a == selectedTrack?.a
        o6.c_2.b(
                item.b,
                {
                    // The selection is reported before the back callback runs.
                    onTrackSelectedState.value(item)
                    onBackState.value()
                },
                androidx.compose.ui.focus.c_2.e(
            androidx.compose.ui.focus.c_2.l(
                        androidx.compose.ui.focus.c_2.c(
                            j1.b_2.v(
                                androidx.compose.ui.p_2.Companion,
                                view,
                                false,
                                {
                                    // Clamped at the last row: with 3 requesters, index 2 gives
                                    // next 2, so focus stays put.
                                    val next = (index + 1).coerceAtMost(focusRequesters.size - 1)
                                    focusRequesters[next].requestFocus()
                                },
                                {
                                    // Clamped at the first row: index 0 gives prev 0.
                                    val prev = (index - 1).coerceAtLeast(0)
                                    focusRequesters[prev].requestFocus()
                                },
                                null,
                                null,
                                { onBackState.value() },
                                {
                                    // Same selection-then-back order as the click action.
                                    onTrackSelectedState.value(item)
                                    onBackState.value()
                                },
                                // default-argument mask
                                50
                            )
                        ) {
                            // links the row to its neighbours in the list
                            if (index > 0) it.up = focusRequesters[index - 1]
                            // The last row gets no down link, and the first row gets no up link.
                            if (index < focusRequesters.size - 1) it.down = focusRequesters[index + 1]
                        },
                        {
                            // Only gaining focus updates the index; losing focus leaves the last
                            // value.
                            if (it.isFocused)
                                focusedItemIndex.intValue = index
                        }
                    ),
                    focusRequesters[index]
                ),
                isCurrent,
                null,
                null,
                if (isCurrent) c0.a else null,
                false,
                null,
                composer,
                0,
                // default-argument mask
                432
            )
        return kotlin.Unit
    }
}
