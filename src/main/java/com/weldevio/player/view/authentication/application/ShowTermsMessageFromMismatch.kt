/*
 * Shows the given terms-and-conditions text in a snackbar once each time this composable enters
 * composition.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun ShowTermsMessageFromMismatch(
    snackBarHostState: SnackbarHostState,
    theTermsAndConditionRegister: String
) {
    // Keyed on Unit rather than the text, so a later change to the text isn't shown.
    LaunchedEffect(Unit) {
        snackBarHostState.showSnackbar(
            message = theTermsAndConditionRegister
        )
    }
}
