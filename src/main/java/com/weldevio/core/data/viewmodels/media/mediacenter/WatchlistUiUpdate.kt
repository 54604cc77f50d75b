/*
 * Puts a fresh repository watchlist flow, tied to the view model's scope, into the UI state on the
 * main dispatcher.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun MediaSyncViewModel.watchlistUiUpdate() =
    withContext(Dispatchers.Main.immediate) {
        _state.update {
            it.copy(watchlist = repository.watchlistFlow(viewModelScope))
        }
    }
