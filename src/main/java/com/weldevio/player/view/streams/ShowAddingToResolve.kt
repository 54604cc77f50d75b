/*
 * Shows the adding-to-resolve notice and suspends until the snackbar is dismissed or the calling
 * coroutine is cancelled.
 */
package com.weldevio.player.view.streams

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import com.weldevio.player.R

internal suspend fun showAddingToResolve(snackBarHostState: SnackbarHostState, context: Context) {
    snackBarHostState.showSnackbar(context.getString(R.string.tv_snackbar_adding_to_resolve))
}
