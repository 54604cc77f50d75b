package com.weldevio.player.v3.tv

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

/** Ensures the first tab has initial focus after layout. */
internal suspend fun focusFirstTab(
    tabFocusRequesters: Map<String, FocusRequester>
) {
    // Waits one frame so the tab requesters are attached; getValue throws if no "tab-0" entry
    // exists.
    awaitFrame()
    val firstTabKey = "tab-0"
    tabFocusRequesters.getValue(firstTabKey).requestFocus()
}
