/*
 * Fetches the repository's playbacks on the IO dispatcher, then switches to the main dispatcher to
 * store them as movies.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun MediaSyncViewModel.sync() {
    val movies = withContext(Dispatchers.IO) { repository.fetchPlaybacks() }
    withContext(Dispatchers.Main.immediate) { _uiState.update { it.copy(movies = movies) } }
}
