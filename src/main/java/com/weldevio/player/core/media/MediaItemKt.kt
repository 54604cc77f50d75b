package com.weldevio.player.core.media

import androidx.compose.runtime.MutableState

/**
 * Clear image error state
 *
 * Resets the error flag of the image.
 *
 * @param hasError Mutable state tracking image error status
 */
private suspend fun clearImageError(hasError: MutableState<Boolean>) {
    // Unconditional write; repeated calls keep the flag false.
    hasError.value = false
}
