package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Launched in a coroutine from [AddonV2].
 * Handles selecting a debrid service type and delaying focus request.
 */
internal suspend fun selectDebridTypeAndFocus(
    debridName: String,
    scaffoldState: BottomSheetScaffoldState,
    textFieldFocusRequester: FocusRequester,
    type: MutableState<String>
) {
    // submitAddonForm treats this as a debrid only when dItems maps debridName to true.
    type.value = debridName
    scaffoldState.bottomSheetState.b()
    // Focus is requested only after the sheet call returns and 500 ms pass.
    delay(500)
    textFieldFocusRequester.requestFocus()
}
