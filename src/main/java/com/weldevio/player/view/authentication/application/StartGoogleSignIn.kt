/*
 * Starts the Google account flow through GoogleSignInUtils and passes the result it delivers to
 * runGoogleSignIn. A null result ends up as a failed-login snackbar there.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun startGoogleSignIn(
    googleSignInUtils: GoogleSignInUtils,
    context: Context,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    applicationViewModel: ApplicationViewModel,
    isLoading: MutableState<Boolean>,
) {
    // Once Google returns the account data, finish the login on the given scope
    googleSignInUtils.signIn(context) { data ->
        scope.launch {
            // Launching on the given scope ties the login to that scope's lifetime, so cancelling
            // the scope cancels an unfinished login.
            runGoogleSignIn(
                data = data,
                snackBarHostState = snackBarHostState,
                applicationViewModel = applicationViewModel,
                context = context,
                isLoading = isLoading
            )
        }
    }
}
