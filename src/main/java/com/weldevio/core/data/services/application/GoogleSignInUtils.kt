/*
 * Checks that Google Play services is present and recent enough, then either reports a failure or
 * runs the sign-in through GoogleSignInHelper using the app's web client id. A resolvable failure
 * also shows the Play services error dialog when the context is an Activity. Both paths invoke the
 * callback exactly once, and the failure path returns before any sign-in attempt.
 */
package com.weldevio.core.data.services.application

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.weldevio.nativelib.base.NativeLib

object GoogleSignInUtils {

    /** The Google web client id of the app, which the app's API also takes with a Google sign-in. */
    fun webClientId(): String = NativeLib.decode(
        "f08b7292c5182c52098918331399ebced1ea01dc66573848fc267a1c4343843151a81d5510c0cd3775d52f665a2850b0a5cef65cbbb1f00030a7449728a3528d865df9ab7f3316e5c4ec99884c626e42",
        NativeLib.privateKey()
    )

    suspend fun requestLoginWithGoogle(
        context: Context,
        callback: (SignInResult) -> Unit
    ) {
        // The id is decoded before the availability check, so it is computed even when the check
        // fails.
        val decodedValue = webClientId()

        val googleSignInHelper = GoogleSignInHelper
        val signInResult: SignInResult

        val availability = GoogleApiAvailability.getInstance()
        val minimumVersionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        // Passing GOOGLE_PLAY_SERVICES_VERSION_CODE makes an installed but older Play services
        // count as needing an update, not as available.
        val result = availability.isGooglePlayServicesAvailable(context, minimumVersionCode)
        // 0 means available; 1, 2, 3 and 9 are errors the user can resolve through a dialog
        val failure = when (result) {
            0 -> null
            1, 2, 3, 9 -> SignInPlayServicesUpdate
            else -> SignInServiceUnavailable
        }
        if (failure != null) {
            if (failure is SignInPlayServicesUpdate) {
                // A non-Activity context cannot host the dialog, yet the result is still
                // SignInPlayServicesUpdate.
                val activity = context as? Activity
                if (activity != null) {
                    // Re-checks against the Activity and shows the dialog only if the code is
                    // still one of the resolvable ones.
                    val requestResult = availability.isGooglePlayServicesAvailable(activity, minimumVersionCode)
                    if (requestResult == 1 ||
                        requestResult == 2 ||
                        requestResult == 3 ||
                        requestResult == 9
                    ) {
                        val dialog = availability.getErrorDialog(
                            activity,
                            requestResult,
                            9000,
                            null
                        )
                        // getErrorDialog can return null, and then nothing is shown. show does not
                        // wait for the user, so the callback below fires with the failure while
                        // the dialog is still on screen.
                        dialog?.show()
                    }
                }
            }
            signInResult = failure
            callback(signInResult)
            return
        }
        // Suspends until the helper completes, and its SignInResult goes straight to the callback.
        signInResult = googleSignInHelper.requestLoginWithGoogle(context, decodedValue)
        callback(signInResult)
    }


    /**
     * Delegates entirely to GoogleSignInHelper and adds no state of its own.
     */
    suspend fun signOut(context: Context) {
        GoogleSignInHelper.signOut(context)
    }
}
