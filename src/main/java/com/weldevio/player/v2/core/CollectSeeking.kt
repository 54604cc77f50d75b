package com.weldevio.player.v2.core

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.l_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.runtime.i1_2

/**
 * Cancel clears the flag like Stop, so an aborted drag never leaves the slider ignoring playback
 * updates.
 */
internal suspend fun collectSeeking(
    interactionSource: l_2,
    isSeeking: i1_2<Boolean>
) {
    (interactionSource as m_2).a.collect { inter ->
        when (inter) {
            is DragInteraction.Start -> isSeeking.value = true
            is DragInteraction.Stop,
            is DragInteraction.Cancel -> isSeeking.value = false
            else -> {}
        }
    }
}
