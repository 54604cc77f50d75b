package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.thirdparty.service.DebridService
import kotlinx.coroutines.delay

/**
 * Launched in a coroutine from [AddonV2].
 * Handles filling in debrid form values and opening the bottom sheet.
 */
internal suspend fun fillDebridFormAndFocus(
    resolve: DebridService,
    scaffoldState: BottomSheetScaffoldState,
    textFieldFocusRequester: FocusRequester,
    type: MutableState<String>,
    credential: MutableState<String>
) {
    // Prefills the existing entry. Submitting it takes the debrid branch of submitAddonForm only
    // if dItems maps this type to true.
    type.value = resolve.toAddonEntry().type
    credential.value = resolve.toAddonEntry().credential
    scaffoldState.bottomSheetState.b()
    // The 500 ms pause comes after the sheet call and before focus.
    delay(500)
    textFieldFocusRequester.requestFocus()
}
