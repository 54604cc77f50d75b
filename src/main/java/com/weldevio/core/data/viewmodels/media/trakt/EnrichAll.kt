/*
 * Enriches every item concurrently, one IO coroutine per item, and returns them in input order.
 * coroutineScope waits for all of them, and one failure cancels the rest and rethrows.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import mediamodels.MediaItem

internal suspend fun TraktViewModels.enrichAll(
    baseItems: List<MediaItem>,
    language: String
): List<MediaItem> {
    return coroutineScope {
        baseItems.map { item ->
            async(Dispatchers.IO) { enrichMediaItem(item, language) }
        }.awaitAll()
    }
}
