/*
 * Loads the whole Trakt watchlist into _watchlist. After the enabled, expiry and token checks, one
 * request reads the item count and a second fetches that many items. Each movie or show is then
 * mapped and enriched from TMDB in the app language.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import com.weldevio.core.utils.DebugLog
import mediamapping.traktMovieToMediaItem
import mediamapping.traktShowToMediaItem
import mediamodels.MediaItem
import preferences.AppPreferences

internal suspend fun TraktViewModels.getWatchlist(
    accessToken: String?
) {
    if (!_isEnabled.value) return
    // Skips the load once the current time has reached _tokenExpiry.
    if (System.currentTimeMillis() >= _tokenExpiry.value) return
    // An explicit token wins; null falls back to the stored entity's token, or empty when there is
    // none.
    val token = accessToken
        ?: _addonState.addonEntity.value?.accessToken.orEmpty()
    if (token.isBlank()) return

    DebugLog.debug(
        "TraktViewModels",
        "accessTokenLen=%d",
        token.length
    )

    // The first request only reads the total item count from the pagination header.
    val head = traktService.watchlists(
        "added",
        "asc",
        "Bearer $token",
        mapOf(
            "limit" to "1",
            "page" to "1"
        )
    )

    head.headers()
        .toString()
    "${head.body()}"

    val total =
        head.headers()["X-Pagination-Item-Count"]
    // Without the count header the load stops and _watchlist keeps its old value.
    if (total == null) return

    val response = traktService.watchlists(
        "added",
        "asc",
        "Bearer $token",
        mapOf(
            "limit" to total,
            "page" to "1",
            "extended" to "full,images"
        )
    )

    "${response.body()}"

    val body =
        response.body()
            .orEmpty()

    val list =
        mutableListOf<MediaItem>()

    // Entries whose type does not match a present movie or show are dropped.
    for (it in body) {

        val m = it.movie
        val s = it.show
        val item =
            when {
                it.type == "movie" && m != null ->
                    traktMovieToMediaItem(m, 0.0)
                it.type == "show" && s != null ->
                    traktShowToMediaItem(s)
                else -> null
            }
        if (item != null) list.add(item)
    }
    // A blank language preference falls back to "en".
    val lang = AppPreferences.language(context)
        .ifBlank { "en" }
    _watchlist.value = enrichAll(list, lang)
}
