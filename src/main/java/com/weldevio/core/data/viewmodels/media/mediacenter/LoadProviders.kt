/*
 * Fetches movie providers, then TV providers, and returns them paired with movies first.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

private suspend fun MediaSyncViewModel.loadProviders(): Pair<List<MediaProvider>, List<MediaProvider>> {
    return repository.providers("movie") to repository.providers("tv")
}
