/*
 * Animates the bottom sheet hidden and waits for that to finish, then marks the sheet closed in
 * shared state.
 */
package com.weldevio.player.view.streams

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import sheet.BottomSheetUtils

suspend fun hideBottomSheetAfterAnimation(
    sheetState: SheetState,
    isOpenBottomSheet: MutableState<Boolean>
) {
    sheetState.hide()
    BottomSheetUtils.setOpen(isOpenBottomSheet, false)
}
