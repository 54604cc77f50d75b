/*
 * Sets a boolean flag while a drag on the given interaction source is in progress.
 */
package com.weldevio.player.v2.core

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

internal suspend fun collectSeeking(
    interactionSource: MutableInteractionSource,
    isSeeking: MutableState<Boolean>
) {
    // Suspends until the coroutine is cancelled; Cancel clears the flag like Stop does, so an
    // aborted drag does not leave it true.
    interactionSource.interactions.collect { inter ->
        when (inter) {
            is DragInteraction.Start -> isSeeking.value = true
            is DragInteraction.Stop,
            is DragInteraction.Cancel -> isSeeking.value = false
            else -> {}
        }
    }
}
