/*
 * Builds an updated copy of a watchlist's meta list on the Default dispatcher, either adding or
 * removing the detail's meta as the watchlist's add flag says.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lb.MetaObject
import nb.MediaDetail
import ub.Watchlist

private suspend fun watchlistCpuUpdate(
    before: List<MetaObject>,
    watchlist: Watchlist,
    detail: MediaDetail?,
): List<MetaObject> =
    withContext(Dispatchers.Default) {
        // Works on a copy, so the caller's list is never changed; a null detail or meta yields an
        // equal copy.
        before.toMutableList().also { list ->
            if (watchlist.add) {
                // New items go first, so the newest addition shows at the top.
                detail?.meta?.let { meta -> list.add(0, meta) }
            } else {
                detail?.meta?.let { meta ->
                    list.removeIf {
                        // The tmdb null check keeps entries without a tmdb id from matching each
                        // other.
                        it.ids.imdbId == meta.ids.imdbId || (it.ids.tmdbId != null && it.ids.tmdbId == meta.ids.tmdbId) ||
                            it.id == meta.id
                    }
                }
            }
        }
    }
