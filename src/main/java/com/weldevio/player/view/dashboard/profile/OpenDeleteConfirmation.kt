/*
 * Stores the chosen device and opens the delete dialog, then requests focus on
 * deleteFocusRequester.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.models.application.Device
import util.DelayUtils

private suspend fun openDeleteConfirmation(
    device: Device,
    deleteFocusRequester: FocusRequester,
    currentDevice: MutableState<Device?>,
    isOpenDelete: MutableState<Boolean>
) {
    currentDevice.value = device
    isOpenDelete.value = true
    // Focus is requested only after awaitDelay returns, once the device and the dialog flag have
    // been set.
    DelayUtils.awaitDelay()
    deleteFocusRequester.requestFocus()
}
