/*
 * Reports a failed QR detection in a snackbar, then clears the handle flag once the snackbar is
 * gone.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun showQrNotDetected(snackBarHostState: SnackbarHostState, handle: MutableState<Boolean>) {
    snackBarHostState.showSnackbar("Can't detect qr code")
    // showSnackbar suspends until the snackbar is dismissed or times out, so the flag stays set
    // until then.
    setStateValue(handle, false)
}
