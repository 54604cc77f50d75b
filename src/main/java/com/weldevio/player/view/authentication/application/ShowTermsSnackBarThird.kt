/*
 * Displays the given terms text as a snackbar, suspending the caller until dismissal.
 */
package com.weldevio.player.view.authentication.application

import androidx.compose.material3.SnackbarHostState

suspend fun showTermsSnackBarThird(
    snackBarHostState: SnackbarHostState,
    termsAndConditionLogin: String
) {
    snackBarHostState.showSnackbar(
        termsAndConditionLogin
    )
}
