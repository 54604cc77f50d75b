/*
 * Flow error handler that emits false and ignores the error itself.
 */
package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitNotFavorite(error: Throwable) {
    emit(false)
}
