package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Launched in a coroutine from [AddonV2].
 * Handles selecting third party type and delaying focus request.
 */
internal suspend fun selectThirdPartyTypeAndFocus(
    scaffoldState: BottomSheetScaffoldState,
    textFieldFocusRequester: FocusRequester,
    type: MutableState<String>
) {
    // This literal must match the "thirdparty" check in submitAddonForm.
    type.value = "thirdparty"
    scaffoldState.bottomSheetState.b()
    // Focus is requested only after the sheet call returns and a further 500 ms pass.
    delay(500)
    textFieldFocusRequester.requestFocus()
}
