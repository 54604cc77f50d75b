/*
 * Ends the session and restarts onboarding. It signs out through GoogleSignInUtils, marks the app
 * as a first launch again, overwrites the stored token and user id, and resets the view model.
 * After two seconds it passes the WELCOME route to appNavigation.
 */
package com.weldevio.player.view.navigation

import android.content.Context
import androidx.navigation.h0_2
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication
import kotlinx.coroutines.delay
import preferences.AppPreferences

suspend fun resetAppSession(
    googleSignInUtils: GoogleSignInUtils,
    context: Context,
    applicationViewModels: ApplicationViewModel,
    appNavigation: h0_2
){
    googleSignInUtils.signOut(context)

    // Marcar de nuevo la app como primer lanzamiento
    AppPreferences.prefs(context).edit().apply {
        putBoolean("is_first_launch_app", true)
        // This apply() takes no lambda, so it is the editor's own apply and it saves the
        // putBoolean. The outer apply is only the Kotlin scope function.
        apply()
    }

    AppPreferences.setToken(context, "")
    AppPreferences.setUserId(context, "")

    applicationViewModels.reset()
    // delay suspends the coroutine for 2000 ms before navigation, without blocking the thread.
    delay(2000)
    appNavigation.j(ScreenApplication.WELCOME.route)
}
