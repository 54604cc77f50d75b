/*
 * Turns a link into a stream URL and starts playback; isLoadingResolve blocks overlapping calls,
 * success saves the title and hands the URL to urlViewModel before onPlay, failure shows
 * cantGetStreamUrl.
 */
package com.weldevio.player.view.streams

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.thirdparty.service.StreamService
import com.weldevio.player.controller.UrlViewModel
import rb.AppPreferences
import za.FileDetail

suspend fun fileOnCloudViewTVResolveAndPlay(
    link: String, context: Context, urlViewModel: UrlViewModel,
    onPlay: () -> Unit, snackBarHostState: SnackbarHostState, cantGetStreamUrl: String,
    isLoadingResolve: MutableState<Boolean>, resolve: State<StreamService>,
    detail: MutableState<FileDetail?>
) {

    // A call made while one is resolving returns at once.
    if (isLoadingResolve.value) return
    isLoadingResolve.value = true

    val directUrl = resolve.value.resolveUrl(link)
    if (directUrl != null) {
        AppPreferences.saveTitle(context, detail.value?.title ?: "")
        urlViewModel.setStreams(listOf(directUrl))
        isLoadingResolve.value = false
        onPlay()
    } else {
        // showSnackbar suspends until the snackbar is dismissed, so the flag is cleared only
        // afterwards.
        snackBarHostState.showSnackbar(cantGetStreamUrl)
        isLoadingResolve.value = false
    }
}
