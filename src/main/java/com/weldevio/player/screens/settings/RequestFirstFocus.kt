package com.weldevio.player.screens.settings

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

/**
 * Suspends once before moving focus to the first item.
 */
private suspend fun requestFirstFocus(focusRequesters: List<FocusRequester>) {
    // Waits one frame so the first item's requester is attached before focus is requested.
    awaitFrame()
    // The list must not be empty, or index 0 throws.
    focusRequesters[0].requestFocus()
}
