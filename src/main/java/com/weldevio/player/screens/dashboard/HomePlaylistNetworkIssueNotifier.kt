/*
 * Binds the network-issue snackbar call to a fixed scope, timestamp holder, job holder and
 * message, producing a no-argument callback.
 */
package com.weldevio.player.screens.dashboard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Building the callback notifies nothing by itself; each call of the returned lambda forwards the
 * same captured state objects to HomePlaylistUtils.notifyNetworkIssue.
 */
internal fun homePlaylistNetworkIssueNotifier(
    scope: CoroutineScope,
    lastNetworkSnackbarAt: MutableLongState,
    networkJob: MutableState<Job?>,
    snackBarHostState: SnackbarHostState,
    networkErrorMessage: String
): () -> Unit = {
    HomePlaylistUtils.notifyNetworkIssue(
        scope = scope,
        lastNetworkSnackbarAt = lastNetworkSnackbarAt,
        networkJob = networkJob,
        snackBarHostState = snackBarHostState,
        networkErrorMessage = networkErrorMessage
    )
}
