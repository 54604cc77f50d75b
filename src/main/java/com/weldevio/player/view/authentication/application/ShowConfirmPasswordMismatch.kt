/*
 * Shows a "Confirm password does not match" snackbar once each time this composable enters
 * composition.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun ShowConfirmPasswordMismatch(snackBarHostState: SnackbarHostState) {
    // Keyed on Unit, so a recomposition doesn't show the message again.
    LaunchedEffect(Unit) {
        snackBarHostState.showSnackbar(
            message = "Confirm password does not match"
        )
    }
}
