/*
 * Turns a cloud file's link into a playable stream URL. On success it saves the title and a
 * one-item URL list to preferences, then opens the player. On failure it shows the given snackbar
 * message.
 */
package com.weldevio.player.view.streams

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.CloudFile
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.thirdparty.resolve.DebridResolver
import com.weldevio.core.thirdparty.service.DebridService
import preferences.AppPreferences

suspend fun resolveAndOpenFile(
    file: CloudFile,
    context: Context,
    app: ApplicationViewModel,
    snackBarHostState: SnackbarHostState,
    cantGetStreamUrl: String,
    isLoadingResolve: MutableState<Boolean>,
    resolve: State<DebridService>,
    isOpenDebug: MutableState<Boolean>
) {
    // The loading flag also acts as a guard: a second call made while one resolve is still running
    // returns at once.
    if (isLoadingResolve.value) return
    isLoadingResolve.value = true

    val link = (resolve.value as DebridResolver).resolveStreamUrl(file.link)

    if (link != null) {
        AppPreferences.setCurrentTitle(context, file.name)
        AppPreferences.setStreamUrls(context, listOf(link))
        app.setPlayerOpen(true)
    } else {
        snackBarHostState.showSnackbar(cantGetStreamUrl)
    }

    isLoadingResolve.value = false
}
