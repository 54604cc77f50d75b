/*
 * Coroutine body that shows a snackbar reading Added followed by the queue item's title,
 * suspending until showSnackbar returns.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

import media.QueueItem

internal class MobileItemAddedSnackbar(
    private val snackBarHostState: SnackbarHostState,
    private val item: QueueItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackBarHostState.showSnackbar("Added ${item.title}")
    }
}
