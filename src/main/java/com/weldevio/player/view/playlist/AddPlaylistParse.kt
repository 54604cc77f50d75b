/*
 * Splits a pasted playlist URL into a base domain and query parameters, and takes username and
 * password from the query when they are present. It then checks the required fields and passes
 * name, domain, credentials and the selected tab's type name to onDone. Each failed check shows a
 * snackbar and returns without calling onDone, and any exception, including one from onDone, shows
 * a fixed message.
 */
package com.weldevio.player.view.playlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.weldevio.core.models.media.playlist.PlaylistType
import com.weldevio.core.utils.DebugLog
import kotlin.jvm.functions.Function5

internal suspend fun parsePlaylistAndSubmit(
    snackBarHostState: SnackbarHostState,
    requireUrl: String,
    requiredUsernamePassword: String,
    onDone: Function5<String, String, String, String, String, Unit>,
    tabs: Array<PlaylistType>,
    nameState: MutableState<String>,
    urlState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    selectedTab: MutableIntState
) {
    // Both the name and the URL must be non-empty before any parsing happens.
    if (nameState.value.isEmpty() || urlState.value.isEmpty()) {
        snackBarHostState.showSnackbar(requireUrl)
        return
    }
    try {
        val domain = urlState.value.substringBefore("?")
            .removeSuffix("get.php")
            .removeSuffix("/")

        // Without a "?", substringAfter returns the whole URL. Any piece that does not split into
        // exactly two parts is dropped, such as "x" or "a=b=c", and for duplicate keys the last
        // one wins.
        val params = urlState.value.substringAfter("?").split("&")
            .mapNotNull { part ->
                val pair = part.split("=")
                if (pair.size == 2) pair[0] to pair[1] else null
            }.toMap()

        // Query values replace the typed fields. When a key is absent, the typed value is kept.
        usernameState.value = params["username"] ?: usernameState.value
        passwordState.value = params["password"] ?: passwordState.value

        DebugLog.log("playlist", "url $domain")
        // The password entry is removed from the map before it is logged.
        DebugLog.log("playlist", "url ${params - "password"}")

        if (domain.isEmpty()) {
            snackBarHostState.showSnackbar(requireUrl)
            return
        }

        if (usernameState.value.isEmpty() || passwordState.value.isEmpty()) {
            snackBarHostState.showSnackbar(requiredUsernamePassword)
            return
        }

        DebugLog.log("playlist", "url $domain")
        DebugLog.log("playlist", "url ${usernameState.value}")

        // If selectedTab is out of range for tabs, the lookup throws and the catch block runs.
        onDone(
            nameState.value,
            domain,
            usernameState.value,
            passwordState.value,
            tabs[selectedTab.intValue].typeName()
        )
    } catch (e: Exception) {
        snackBarHostState.showSnackbar("Can't parse playlist information")
    }
}
