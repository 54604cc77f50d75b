/*
 * Checks the URL, username and password held in form state and, when all pass, hands a new M3U_EPG
 * playlist to onDone. Each failed check shows a snackbar and returns early. The states are
 * rewritten in place before the credential check, so the form keeps the shortened URL and any
 * extracted credentials even when that check fails.
 */
package com.weldevio.player.view.playlist

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.models.media.playlist.PlaylistType
import com.weldevio.core.utils.DeviceIdUtils

suspend fun saveM3uPlaylist(
    snackBarHostState: SnackbarHostState,
    requireUrl: String,
    requiredUsernamePassword: String,
    onDone: (Playlist) -> Unit,
    urlState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    nameCollectionState: MutableState<String>,
) {
    try {
        // A URL that isValidUrl rejects shows requireUrl and leaves every state untouched.
        if (!DeviceIdUtils.isValidUrl(urlState.value)) {
            snackBarHostState.showSnackbar(requireUrl)
            return
        }
        val parsedUri = Uri.parse(urlState.value)
        // Keep only scheme, host and port; credentials may be taken from the query
        urlState.value =
            if (parsedUri.port == -1) "${parsedUri.scheme}://${parsedUri.host}"
            else "${parsedUri.scheme}://${parsedUri.host}:${parsedUri.port}"
        usernameState.value = parsedUri.getQueryParameter("username") ?: usernameState.value
        passwordState.value = parsedUri.getQueryParameter("password") ?: passwordState.value
        if (urlState.value.isEmpty()) {
            snackBarHostState.showSnackbar(requireUrl)
            return
        }
        if (usernameState.value.isEmpty() || passwordState.value.isEmpty()) {
            snackBarHostState.showSnackbar(requiredUsernamePassword)
            return
        }
        // Trimming applies only to the built playlist; the states keep any surrounding whitespace.
        onDone(
            Playlist(
                name = nameCollectionState.value.trim(),
                url = urlState.value.trim(),
                username = usernameState.value.trim(),
                password = passwordState.value.trim(),
                type = PlaylistType.M3U_EPG.key()
            )
        )
    } catch (e: Exception) {
        // Any exception thrown by parsing or by onDone ends up as this fixed message.
        snackBarHostState.showSnackbar("Can't parse playlist information")
    }
}
