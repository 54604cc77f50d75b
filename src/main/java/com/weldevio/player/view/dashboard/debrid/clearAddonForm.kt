package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState

/**
 * Launched in a coroutine from [AddonV2].
 * Handles clearing the addon form fields.
 */
internal suspend fun clearAddonForm(
    scaffoldState: BottomSheetScaffoldState,
    type: MutableState<String>,
    credential: MutableState<String>
) {
    // Only type and credential are reset. addToCloud and the legal checkbox keep their values.
    type.value = ""
    credential.value = ""
    scaffoldState.bottomSheetState.d()
}
