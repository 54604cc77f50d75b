package com.weldevio.player.core.media

import androidx.compose.runtime.i1_2

/**
 * Clear image error state
 *
 * Resets the error flag of the image.
 *
 * @param hasError Mutable state tracking image error status
 */
private suspend fun clearImageError(hasError: i1_2) {
    // Unconditional write; repeated calls keep the flag false.
    hasError.value = false
}
