/*
 * Fetches The Movie Database detail for one watchlist entry through the owner's provider, then
 * returns data.withMeta with the mapped result. Entries typed "movie" use the movie endpoint and
 * any other type uses the show endpoint. The result is null when the response body is empty or any
 * step throws.
 */
package com.weldevio.core.data.viewmodels.media.tmdb

import com.weldevio.core.data.services.media.TheMovieDatabaseServiceProvider
import com.weldevio.nativelib.base.NativeLib
import rb.asDomain
import ub.WatchlistData

suspend fun loadWatchlistItemDetail(
    data: WatchlistData,
    owner: BaseWatchlistPagingData,
    language: String
): WatchlistData? {
    return try {
        val id = data.ids.id.toLong()
        // Pick one of the available API keys at random
        val keys = NativeLib.tmdbKeys
        // An empty key list makes random() throw, and the catch turns that into null.
        val apiKey = keys[(0 until keys.size).random()]
        val provider: TheMovieDatabaseServiceProvider = owner.provider
        val meta = if (data.type == "movie") {
            provider.movieDetail(id, apiKey, language, "external_ids,credits,release_dates,recommendations,videos")
                .body()
                ?.asDomain()
        } else {
            provider.showDetail(id, apiKey, language, "external_ids,credits,content_ratings,recommendations,videos")
                .body()
                ?.asDomain()
        }
        meta?.let { data.withMeta(it) }
    } catch (e: java.lang.Exception) {
        null
    }
}
