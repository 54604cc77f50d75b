/*
 * Applies the settings of the installed addon whose source name is "orion" to the stream
 * configuration and the Orion user, calling navController.k() when there is no such addon, no
 * usable config or no user. Private helpers connect with a typed API key: they hide the keyboard,
 * hold isLoading during the lookup, report through a snackbar and pass the user to onDone.
 */
package com.weldevio.player.view.authentication.addons

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.weldevio.core.data.viewmodels.media.OrionViewModel
import com.weldevio.core.models.streams.ConfigOrion
import com.weldevio.core.models.streams.UserO
import com.weldevio.core.thirdparty.service.NativeAddon
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import util.UiReady

suspend fun applyOrionConfig(
    navController: NavController,
    orionViewModels: OrionViewModel,
    nativeAddons: State<List<NativeAddon>>,
    streamConfig: MutableState<ConfigOrion>,
    userOrion: MutableState<UserO?>
) {
    // The name match ignores case, and only the first matching addon is read.
    val filterAddons = nativeAddons.value.filter { it.source().name.lowercase() == "orion" }

    if (filterAddons.isEmpty()) {
        navController.k()
        return
    }

    // For example, ".../videoquality=1080p|limit=5/manifest.json" leaves
    // "videoquality=1080p|limit=5" as the last segment once decoded.
    val urlSplit =
        filterAddons[0].source().url.removeSuffix("/manifest.json").split("/")

    // A single part means the URL had no '/', so there is no config segment.
    if (urlSplit.size > 1) {
        // The addon config is the last URL path segment: '|'-separated key=value pairs
        val orionConfig =
            URLDecoder.decode(urlSplit[urlSplit.size - 1], StandardCharsets.UTF_8.name())

        orionConfig.split("|").forEach {

            val values = it.split("=")

            // Pairs with no '=' or more than one '=' give a size other than two and are skipped.
            if (values.size == 2) {
                // Unknown keys are ignored, and a repeated key overwrites the earlier value
                // because each match copies the current config.
                when (values[0]) {
                    "videoquality" -> {
                        streamConfig.value =
                            streamConfig.value.copy(videoQualities = values[1].split(","))
                    }

                    "sortlanguages" -> {
                        streamConfig.value =
                            streamConfig.value.copy(sortLanguages = values[1].split(","))
                    }

                    "sortvalue" -> {
                        streamConfig.value = streamConfig.value.copy(sortValue = values[1])
                    }

                    "limit" -> {
                        // A non-numeric limit such as "abc" falls back to 10.
                        streamConfig.value = try {
                            streamConfig.value.copy(limit = values[1].toInt())
                        } catch (ex: Exception) {
                            streamConfig.value.copy(limit = 10)
                        }
                    }

                    "orion" -> {
                        // The value is used as the API key, and a failed lookup leaves the user
                        // null.
                        userOrion.value = orionViewModels.getUser(values[1])
                    }

                    "realdebrid",
                    "torbox",
                    "offcloud",
                    "easydebrid",
                    "debridlink",
                    "alldebrid",
                    "debrider",
                    "premiumize" -> {
                        // Only the key name is stored, and a later debrid key replaces the list,
                        // so at most one service remains.
                        streamConfig.value = streamConfig.value.copy(debridServices = listOf(values[0]))
                    }
                }
            }
        }

        // Runs after all pairs, so a missing "orion" pair and a failed lookup are both handled
        // here.
        if (userOrion.value == null) {
            navController.k()
        }
    } else {
        navController.k()
    }
}

private suspend fun requestApiKeyFocus(
    textFieldFocusRequester: FocusRequester
) {
    UiReady.await()

    // Waits a fixed 300 ms after UiReady before focusing.
    delay(300)

    textFieldFocusRequester.requestFocus()
}

private suspend fun connectOrionFirst(
    keyboard: SoftwareKeyboardController?,
    orionViewModels: OrionViewModel,
    snackBarHostState: SnackbarHostState,
    onDone: (UserO) -> Unit,
    isLoading: MutableState<Boolean>,
    apiKey: MutableState<String>
) {
    keyboard?.hide()

    isLoading.value = true

    val getUser = orionViewModels.getUser(
        apiKey = apiKey.value,
    )

    if (getUser == null) {
        // showSnackbar suspends until the snackbar is dismissed, so isLoading stays true while it
        // shows.
        snackBarHostState.showSnackbar("Can't get user information")
    } else {
        snackBarHostState.showSnackbar("Connected to Orion with email: ${getUser.email}")
        // onDone is called only after the success snackbar has closed.
        onDone(getUser)
        isLoading.value = false
    }

    isLoading.value = false
}

/**
 * Takes the same steps as connectOrionFirst.
 */
private suspend fun connectOrionSecond(
    keyboard: SoftwareKeyboardController?,
    orionViewModels: OrionViewModel,
    snackBarHostState: SnackbarHostState,
    onDone: (UserO) -> Unit,
    isLoading: MutableState<Boolean>,
    apiKey: MutableState<String>
) {
    keyboard?.hide()

    isLoading.value = true

    val getUser = orionViewModels.getUser(
        apiKey = apiKey.value,
    )

    if (getUser == null) {
        snackBarHostState.showSnackbar("Can't get user information")
    } else {
        snackBarHostState.showSnackbar("Connected to Orion with email: ${getUser.email}")
        onDone(getUser)
        isLoading.value = false
    }

    isLoading.value = false
}
