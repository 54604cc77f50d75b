/*
 * Premium users get the media item selected and isShowFunction cleared. Everyone else sees a long
 * snackbar, and the selection stays unchanged.
 */
package com.weldevio.player.view.player

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.weldevio.playlist.viewmodels.PlayListViewModel

import media.MediaItem

internal suspend fun handlePremiumGate(
    isPremium: Boolean,
    snackBarHostState: SnackbarHostState,
    premiumRequired: String,
    playListViewModels: PlayListViewModel,
    m: MediaItem,
    isShowFunction: MutableState<Boolean>
) {
    if (isPremium) {
        // An id that is not a number selects 0.
        playListViewModels.selectedMediaId.value = m.id.toLongOrNull() ?: 0L
        isShowFunction.value = false
    } else {
        // showSnackbar suspends until the snackbar is dismissed, so the caller waits here.
        snackBarHostState.showSnackbar(message = premiumRequired, duration = SnackbarDuration.Long)
    }
}
