package com.weldevio.core.data.services.application

import com.weldevio.core.models.application.GoogleSignInRequest

/** The outcome of a Google sign-in (GoogleSignInUtils.requestLoginWithGoogle). */
sealed interface SignInResult

/** The account the user picked, as the request the app's API takes. */
data class SignInSuccess(val request: GoogleSignInRequest) : SignInResult

data object SignInCancelled : SignInResult

/** No Google account on the device to sign in with. */
data object SignInAccountRequired : SignInResult

/** Play services are missing, out of date or disabled: the user can mend that. */
data object SignInPlayServicesUpdate : SignInResult

/** Play services can't be had on this device. */
data object SignInServiceUnavailable : SignInResult

data object SignInFailure : SignInResult
