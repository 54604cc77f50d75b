/*
 * Same as showQrNotDetected: it shows the failure snackbar and clears the handle flag only after
 * showSnackbar returns.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showQrNotDetectedOnSecondPick(
    snackBarHostState: SnackbarHostState,
    handle: MutableState<Boolean>
) {
    snackBarHostState.showSnackbar("Can't detect qr code")
    setStateValue(handle, false)
}
