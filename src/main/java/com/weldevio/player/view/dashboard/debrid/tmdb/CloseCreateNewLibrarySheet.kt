/*
 * Hides the sheet with its animation first, then clears the open flag, so the flag turns false
 * only after hiding finishes.
 */
package com.weldevio.player.view.dashboard.debrid.tmdb

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun closeCreateNewLibrarySheet(
    sheetState: SheetState,
    isOpenCreateNewLibrary: MutableState<Boolean>,
) {
    sheetState.hide()
    isOpenCreateNewLibrary.value = false
}
