/*
 * A TV sign-in screen that offers two ways to log in: Google sign-in and linking the device
 * through a short code entered on the web. LoginTV holds the shared state, which is the current
 * code, the active method, the loading flag and the dialog flag. It hands its callbacks to
 * LoginContent and shows LinkDeviceWithWeb only while the web method is active. LinkDeviceWithWeb
 * publishes an AuthRequest under the code and watches that node for an access token. Every time a
 * code is replaced or abandoned, storeUserCode and then removeUser are called for it. Both success
 * paths save the email and relaunch MainActivity.
 */
package com.weldevio.player.view.authentication.application

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.weldevio.core.data.repository.firebase.FirebaseAuthRepository
import com.weldevio.core.data.repository.firebase.FirebaseValueListener
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.services.application.SignInAccountRequired
import com.weldevio.core.data.services.application.SignInCancelled
import com.weldevio.core.data.services.application.SignInFailure
import com.weldevio.core.data.services.application.SignInPlayServicesUpdate
import com.weldevio.core.data.services.application.SignInServiceUnavailable
import com.weldevio.core.data.services.application.SignInSuccess
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.ConfigApplication
import com.weldevio.core.models.firebase.AuthRequest
import com.weldevio.core.utils.UserCodeGenerator
import com.weldevio.player.R
import com.weldevio.player.app.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences

@Composable
fun LoginTV(
    configApplication: ConfigApplication,
    deviceId: String,
) {
    val context = LocalContext.current
    // Eight requesters are shared with LoginContent; only index 1 is focused here, when the screen
    // first opens.
    val focusRequesters = remember { List(8) { FocusRequester() } }
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The generated value set by the first effect keys LinkDeviceWithWeb's effects, so each new
    // code restarts its publish-and-listen cycle.
    var userCode by remember { mutableStateOf("") }
    val app = hiltViewModel<ApplicationViewModel>()
    // 0 means the Google method and 1 means the web-link method; only 1 composes LinkDeviceWithWeb
    // below.
    var currentMethodLogin by remember { mutableIntStateOf(0) }
    val googleSignInUtils = remember { GoogleSignInUtils }
    // Guards the Google flow against re-entry and is cleared only after a sign-in result has been
    // handled.
    var isLoading by remember { mutableStateOf(false) }
    var showPlayServicesOrAccountDialog by remember { mutableStateOf(false) }

    // Start with the web link method and a fresh user code
    LaunchedEffect(Unit) {
        // The work runs in the composition scope, so the focus request below does not wait for it;
        // the method switches to 1 before the new code exists, then the code assignment starts
        // linking.
        scope.launch {
            FirebaseAuthRepository.storeUserCode(userCode)
            FirebaseAuthRepository.removeUser(userCode)
            currentMethodLogin = 1
            userCode = UserCodeGenerator.generate()
        }
        focusRequesters[1].requestFocus()
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color.Black)
            .padding(0.dp),
        containerColor = Color.Black,
        snackbarHost = { SnackbarHost(snackBarHostState) },
        content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                LoginContent(
                    focusRequesters,
                    userCode,
                    currentMethodLogin,
                    isLoading,
                    {
                        // Pressing the web-link option again while it is already active does
                        // nothing, so the displayed code is kept rather than regenerated.
                        scope.launch {
                            // Switch to the web link method with a new code
                            if (currentMethodLogin != 1) {
                                FirebaseAuthRepository.storeUserCode(userCode)
                                FirebaseAuthRepository.removeUser(userCode)
                                currentMethodLogin = 1
                                userCode = UserCodeGenerator.generate()
                            }
                        }
                    },
                    {
                        scope.launch {
                            // Drops extra presses while a Google request is still pending.
                            if (isLoading) return@launch
                            // Update current method and store code
                            if (currentMethodLogin != 0) {
                                currentMethodLogin = 0
                            }
                            // The current code is cleaned up but not regenerated; switching back
                            // to the web method later produces a fresh one through the callback
                            // above.
                            FirebaseAuthRepository.storeUserCode(userCode)
                            FirebaseAuthRepository.removeUser(userCode)

                            isLoading = true

                            // Messages are resolved once before the request, so each branch of the
                            // result handler reads a ready string.
                            val msgLoginFailed = context.getString(R.string.google_login_failed)
                            val msgSuccess = context.getString(R.string.login_success_message)
                            val msgCanceled = context.getString(R.string.google_signin_user_canceled)
                            val msgNoAccount = context.getString(R.string.google_signin_no_account)
                            val msgPlayServicesUpdate =
                                context.getString(R.string.google_signin_play_services_update)
                            val msgPlayServicesUnavailable =
                                context.getString(R.string.google_signin_play_services_unavailable)

                            // Each result is handled in a new coroutine, and isLoading is reset
                            // after whichever branch ran, including after the IO block finishes.
                            googleSignInUtils.requestLoginWithGoogle(context) { result ->
                                scope.launch {
                                    when (result) {
                                        is SignInSuccess -> {
                                            // signInWithGoogle uses DataStore and network calls — move off Main thread
                                            withContext(Dispatchers.IO) {
                                                // A null result from signInWithGoogle, or a null
                                                // accessToken, falls through to the elvis and shows
                                                // the failure message.
                                                app.signInWithGoogle(result.request)?.accessToken?.let { accessToken ->
                                                    AppPreferences.saveEmail(context, result.request.email)
                                                    // The token is stored with its scheme prefix, for
                                                    // example "abc" becomes "Bearer abc".
                                                    AppPreferences.saveAccessToken(context, "Bearer $accessToken")
                                                    // showSnackbar suspends until the message is
                                                    // dismissed, so the activity relaunch waits for it.
                                                    snackBarHostState.showSnackbar(msgSuccess)
                                                    try {
                                                        val intent = Intent(
                                                            context,
                                                            MainActivity::class.java
                                                        ).apply {
                                                            // NEW_TASK allows starting from a non-Activity
                                                            // context, and CLEAR_TOP removes anything stacked
                                                            // above an existing MainActivity.
                                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                        }
                                                        context.startActivity(intent)
                                                        (context as? MainActivity)?.finish()
                                                    } catch (e: Exception) {
                                                    }
                                                    // The finish call yields null when the context is
                                                    // not a MainActivity; ending with Unit keeps the let
                                                    // result non-null so the failure snackbar cannot
                                                    // follow a success.
                                                    Unit
                                                } ?: snackBarHostState.showSnackbar(msgLoginFailed)
                                            }
                                        }
                                        is SignInCancelled -> {
                                            snackBarHostState.showSnackbar(msgCanceled)
                                        }
                                        is SignInAccountRequired, is SignInPlayServicesUpdate -> {
                                            // Both outcomes share one dialog, which is opened by
                                            // this flag and shown outside the Scaffold.
                                            showPlayServicesOrAccountDialog = true
                                        }
                                        is SignInServiceUnavailable -> {
                                            snackBarHostState.showSnackbar(msgPlayServicesUnavailable)
                                        }
                                        is SignInFailure -> {
                                            snackBarHostState.showSnackbar(msgLoginFailed)
                                        }
                                    }
                                    isLoading = false
                                }
                            }
                        }
                    }
                )

                // Leaving method 1 removes LinkDeviceWithWeb from composition, which runs its
                // dispose cleanup.
                if (currentMethodLogin == 1) {
                    LinkDeviceWithWeb(
                        userCode = userCode,
                        config = configApplication,
                        deviceId = deviceId,
                        applicationViewModels = app,
                        onError = {
                            scope.launch {
                                // The old code is cleaned up and replaced; the new value restarts
                                // LinkDeviceWithWeb's keyed effects, which publish a new request.
                                FirebaseAuthRepository.storeUserCode(userCode)
                                FirebaseAuthRepository.removeUser(userCode)
                                userCode = UserCodeGenerator.generate()
                            }
                        },
                        onSuccess = { email: String ->
                            scope.launch {
                                AppPreferences.saveEmail(context, email)
                                // Set to true on this path and not cleared, since the screen is
                                // about to be replaced.
                                isLoading = true
                                val editor = AppPreferences.getPreferences(context).edit()
                                // Only the web-link path writes this preference; the Google path
                                // does not.
                                editor.putBoolean("is_first_launch_app", true)
                                editor.apply()
                                snackBarHostState.showSnackbar(
                                    context.getString(R.string.tv_snackbar_login_successfully_with_email, email)
                                )
                                try {
                                    val intent = Intent(
                                        context,
                                        MainActivity::class.java
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    }
                                    context.startActivity(intent)
                                    val activity = context as? MainActivity
                                    activity?.finish()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    )
                }
            }
        }
    )

    if (showPlayServicesOrAccountDialog) {
        PlayServicesOrAccountRequiredDialog(onDismiss = { showPlayServicesOrAccountDialog = false })
    }

    // Drop the pending code when the screen goes away
    DisposableEffect(Unit) {
        // userCode is a delegated state property, so the cleanup reads the code current at
        // disposal, not the one from the first composition.
        onDispose {
            FirebaseAuthRepository.storeUserCode(userCode)
            FirebaseAuthRepository.removeUser(userCode)
        }
    }
}

/**
 * Publishes an auth request for userCode, listens for a token on that code's node, and exchanges
 * the token for a user through the view model; the result is reported through onSuccess with the
 * email, or through onError.
 */
@Composable
fun LinkDeviceWithWeb(
    userCode: String,
    config: ConfigApplication,
    deviceId: String,
    applicationViewModels: ApplicationViewModel,
    onError: () -> Unit,
    onSuccess: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var authData by remember { mutableStateOf<AuthRequest?>(null) }
    // Set while an exchange is in flight, so repeated value events cannot start a second exchange.
    var process by remember { mutableStateOf(false) }

    // Publish an auth request for this code and listen for the access token sent back from the web
    LaunchedEffect(userCode) {
        FirebaseAuthRepository.storeUserCode(userCode)
        FirebaseAuthRepository.removeUser(userCode)
        // The expiry is 900000 ms, which is 15 minutes after creation; both values are epoch
        // milliseconds stored as strings.
        authData = AuthRequest(
            device_id = deviceId,
            created_at = System.currentTimeMillis().toString(),
            expired_at = (System.currentTimeMillis() + 900000).toString(),
            ip = config.ip,
            user_agent = System.getProperty("http.agent") ?: ""
        )
        // authData was just assigned, so this write runs for each effect start.
        authData?.let { FirebaseAuthRepository.saveAuthRequest(userCode, it) }

        val ref = FirebaseAuthRepository.userReference.child(userCode)
        // The no-argument callback cleans up the code and reports onError; the data callback
        // reacts to value changes on the node.
        val listener = FirebaseValueListener(
            userCode,
            {
                scope.launch {
                    FirebaseAuthRepository.storeUserCode(userCode)
                    FirebaseAuthRepository.removeUser(userCode)
                    onError()
                }
            },
            { data: AuthRequest? ->
                scope.launch {
                    // Updates without data or without a token are ignored, so the request written
                    // above does not trigger an exchange on its own.
                    if (data == null) return@launch
                    val accessToken = data.accessToken ?: return@launch
                    if (process) return@launch
                    process = true
                    val user = applicationViewModels.exchangeAccessToken(accessToken, 183)
                    // Cleared before branching, so a later token update on the same node can start
                    // another exchange.
                    process = false
                    if (user == null) {
                        // The failed code is not cleaned up here; the caller's onError is what
                        // replaces it.
                        onError()
                    } else {
                        FirebaseAuthRepository.storeUserCode(userCode)
                        FirebaseAuthRepository.removeUser(userCode)
                        onSuccess(user.email)
                    }
                }
            }
        )
        // The listener is recorded under its code in the repository's shared map before it is
        // attached.
        FirebaseAuthRepository.listeners[userCode] = listener
        // A value listener fires once with the node's current contents and then again on every
        // change.
        ref.addValueEventListener(listener)
    }

    // Drop the pending code when linking stops
    DisposableEffect(userCode) {
        // Because this effect is keyed on userCode, disposal also runs for the old code whenever
        // the code changes, not only when linking stops.
        onDispose {
            scope.launch {
                FirebaseAuthRepository.storeUserCode(userCode)
                FirebaseAuthRepository.removeUser(userCode)
            }
        }
    }
}

@Composable
fun PlayServicesOrAccountRequiredDialog(onDismiss: () -> Unit) {
    // A single requester is used so the dialog can pull D-pad focus onto its only button.
    val dialogFocusRequesters = remember { listOf(FocusRequester()) }

    LaunchedEffect(Unit) {
        // Focus moves to the OK button as soon as the dialog appears, so a remote can dismiss it
        // straight away.
        dialogFocusRequesters[0].requestFocus()
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.focusRequester(dialogFocusRequesters[0])
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        text = { Text(text = stringResource(R.string.google_signin_no_account)) }
    )
}
