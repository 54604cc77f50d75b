/*
 * Checks the URL, username and password held in form state and, when all pass, hands onDone a
 * playlist whose type is taken from the selected tab. Each failed check shows a snackbar and
 * returns early. The states are rewritten in place before the credential check, so the form keeps
 * the shortened URL and any extracted credentials even when that check fails.
 */
package com.weldevio.player.view.playlist

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.models.media.playlist.PlaylistType

suspend fun saveSelectedPlaylist(
    snackBarHostState: SnackbarHostState,
    requireUrl: String,
    requiredUsernamePassword: String,
    onDone: (Playlist) -> Unit,
    tabs: Array<PlaylistType>,
    urlState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    nameCollectionState: MutableState<String>,
    selectedTabIndex: MutableIntState,
) {
    try {
        val parsedUri = Uri.parse(urlState.value)
        // A URL with no scheme or no host, such as a bare word, shows requireUrl and leaves every
        // state untouched.
        if (parsedUri.scheme.isNullOrEmpty() || parsedUri.host.isNullOrEmpty()) {
            snackBarHostState.showSnackbar(requireUrl)
            return
        }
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
        // The type is the key of tabs at selectedTabIndex; an index outside tabs throws and lands
        // in the catch below, as do exceptions from onDone.
        onDone(
            Playlist(
                name = nameCollectionState.value.trim(),
                url = urlState.value.trim(),
                username = usernameState.value.trim(),
                password = passwordState.value.trim(),
                type = tabs[selectedTabIndex.intValue].key()
            )
        )
    } catch (e: Exception) {
        // Every caught exception is shown as this single fixed message.
        snackBarHostState.showSnackbar("Can't parse playlist information")
    }
}
