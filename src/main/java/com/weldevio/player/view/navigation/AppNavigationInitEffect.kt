/*
 * Passes false for canFocus to FocusStateUtils, then sets initCat and initId to null, in that
 * order.
 */
package com.weldevio.player.view.navigation

import androidx.compose.runtime.MutableState

suspend fun <Cat, Id> AppNavigationInitEffect(
    canFocus: MutableState<Boolean>,
    initCat: MutableState<Cat?>,
    initId: MutableState<Id?>
) {
    FocusStateUtils.setCanFocus(canFocus, false)
    initCat.value = null
    initId.value = null
}
