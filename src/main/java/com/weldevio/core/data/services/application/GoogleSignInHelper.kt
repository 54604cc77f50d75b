/*
 * Asks the Credential Manager for a Google ID token credential and turns the chosen account into
 * the request the app's API takes. Each failure maps to a SignInResult, and signOut clears the
 * stored credential state.
 */
package com.weldevio.core.data.services.application

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.utils.DebugLog
import com.weldevio.core.utils.DeviceIdUtils

/** Google sign-in through Android's Credential Manager: the Google account the user picks. */
object GoogleSignInHelper {

    suspend fun requestLoginWithGoogle(context: Context, serverClientId: String): SignInResult {
        // With filtering off, every Google account on the device is offered, not only those that
        // already authorized this app; the server client id sets the token's audience.
        val option = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(serverClientId)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        return try {
            // Suspends while the system account picker is shown.
            val credential = CredentialManager.create(context).getCredential(context, request).credential
            // Throws GoogleIdTokenParsingException when the returned data is not a Google ID token
            // credential.
            val account = GoogleIdTokenCredential.createFrom(credential.data)
            SignInSuccess(
                GoogleSignInRequest(
                    account.id,
                    account.displayName,
                    account.profilePictureUri?.toString(),
                    DeviceIdUtils.getDeviceId(context)
                )
            )
        } catch (e: GetCredentialCancellationException) {
            SignInCancelled
        } catch (e: NoCredentialException) {
            SignInAccountRequired
        } catch (e: GetCredentialException) {
            // Reached for every other GetCredentialException; the cancellation and no-credential
            // cases are subclasses of it, so they must be caught first or they would end up here
            // as SignInFailure.
            DebugLog.log("GoogleSignInHelper", e.toString())
            SignInFailure
        } catch (e: GoogleIdTokenParsingException) {
            DebugLog.log("GoogleSignInHelper", e.toString())
            SignInFailure
        }
    }

    suspend fun signOut(context: Context) {
        CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest())
    }
}
