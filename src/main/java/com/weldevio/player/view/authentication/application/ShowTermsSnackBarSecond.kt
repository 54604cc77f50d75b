/*
 * Shows the given terms text in a snackbar and suspends until it is dismissed.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState

suspend fun showTermsSnackBarSecond(
    snackBarHostState: SnackbarHostState,
    termsAndConditionLogin: String
) {
    snackBarHostState.showSnackbar(
        termsAndConditionLogin
    )
}
