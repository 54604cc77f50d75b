/*
 * Completes a Google login from account data already obtained: it exchanges the data for a session
 * through the view model, saves the email and access token in preferences, then relaunches
 * MainActivity. Missing data or a null session shows a failure snackbar instead.
 */
package com.weldevio.player.view.authentication.application

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.player.app.MainActivity
import kotlinx.coroutines.delay
import preferences.AppPreferences

suspend fun runGoogleSignIn(
    data: GoogleSignInRequest?,
    snackBarHostState: SnackbarHostState,
    applicationViewModel: ApplicationViewModel,
    context: Context,
    isLoading: MutableState<Boolean>
) {
    if (data == null) {
        snackBarHostState.showSnackbar("Can't login with Google")
        return
    }
    // Set before the network call so loading covers it; the success and failure branches below
    // both reset it to false.
    isLoading.value = true
    val newSession = applicationViewModel.signInWithGoogle(data)
    if (newSession != null) {
        val resultEmail = data.email
        AppPreferences.saveEmail(context = context, email = resultEmail)
        // The token is stored with "Bearer " already prepended.
        AppPreferences.saveAccessToken(
            context = context,
            token = "Bearer " + newSession.accessToken
        )
        snackBarHostState.showSnackbar("Login successfully, Welcome to Weldevio")
        // This pause keeps the loading state on screen a little longer before MainActivity
        // replaces it.
        delay(timeMillis = 2000)
        isLoading.value = false
        try {
            val i = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets startActivity work from a non-Activity context; CLEAR_TOP removes
                // activities above an existing MainActivity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(i)
            (context as? MainActivity)?.finish()
        } catch (e: Exception) {
        }
    } else {
        snackBarHostState.showSnackbar("Can't login with Google")
        isLoading.value = false
    }
}
