/*
 * On the main dispatcher, stores the value returned by syncTracker.track(viewModelScope) as
 * lastSynchronized and increments syncVersion by one, in a single state update.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun MediaSyncViewModel.finishSync() {
    withContext(Dispatchers.Main.immediate) {
        _screenState.update {
            it.copy(
                lastSynchronized = syncTracker.track(viewModelScope),
                syncVersion = screenState.value.syncVersion + 1
            )
        }
    }
}
