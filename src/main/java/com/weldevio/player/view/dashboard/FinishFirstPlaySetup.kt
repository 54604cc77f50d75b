/*
 * Resets state for a fresh first-play run: it clears the playlist view model, signs out of Google
 * and writes preferences, then shows loading while the application view model reloads, and finally
 * navigates to the dependency-loading screen.
 */
package com.weldevio.player.view.dashboard

import android.content.Context

import androidx.compose.runtime.MutableState

import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.utils.ScreenApplication
import com.weldevio.playlist.viewmodels.PlayListViewModel

import preferences.AppPreferences

import kotlinx.coroutines.delay

private suspend fun finishFirstPlaySetup(
    playListViewModels: PlayListViewModel,
    googleSignInUtils: GoogleSignInUtils,
    context: Context,
    applicationViewModels: ApplicationViewModel,
    onNavigationTo: (ScreenApplication, List<String>) -> Unit,
    isLoading: MutableState<Boolean>
) {
    playListViewModels.clear()
    googleSignInUtils.signOut(context)
    AppPreferences.putValue(context, "")
    AppPreferences.getPreferences(context).edit()
        .putBoolean("is_first_play_media", true)
        .apply()
    isLoading.value = true
    applicationViewModels.reload()
    // The fixed delay keeps isLoading true for at least two seconds, even if reload returns at
    // once.
    delay(2000L)
    isLoading.value = false
    // Navigation happens only after loading is switched off, and it passes an empty argument list.
    onNavigationTo(ScreenApplication.LOADING_DEPENDENCIES, emptyList())
}
