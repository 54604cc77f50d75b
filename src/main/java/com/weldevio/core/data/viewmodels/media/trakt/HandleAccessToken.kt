/*
 * Reacts to the stored Trakt entity. When it exists, the add-on is enabled and the access token is
 * non-blank, it starts a watchlist load and replaces _rows with eleven home rows. Each row is a
 * cached paging flow over one catalog. A null entity, a disabled state or a blank token leaves
 * _rows untouched.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.weldevio.core.data.viewmodels.media.tmdb.HomeRow
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.app.AddonEntity
import com.weldevio.player.R
import kotlinx.coroutines.launch

internal fun TraktViewModels.handleAccessToken(tokenData: AddonEntity?) {
    val accessLen = tokenData?.accessToken?.length
    DebugLog.debug("TraktViewModels", "data from database $accessLen")
    tokenData?.let { data ->
        DebugLog.debug("TraktViewModels", "access: ${data.accessToken.length}")
        // Because let is inline, this return exits handleAccessToken itself.
        if (!_isEnabled.value) return
        if (data.accessToken.isBlank()) return

        DebugLog.debug(
            "TraktViewModels",
            "accessTokenFlow: accessTokenLen=%d",
            data.accessToken.length
        )
        val accessToken = data.accessToken

        // The watchlist loads in its own coroutine, so the rows are set without waiting for it.
        viewModelScope.launch {
            getWatchlist(accessToken)
        }

        // The catalog indexes do not follow the row order: the watched-show row uses 1 and box
        // office uses 2. Reordering rows must keep each title paired with its index.
        _rows.value = listOf(
            HomeRow(
                titleRes = R.string.tmdb_home_trending_movie,
                items = catalogFlow(accessToken, 0)
            ),

            HomeRow(
                titleRes = R.string.tmdb_home_trending_show,
                items = catalogFlow(accessToken, 3)
            ),

            HomeRow(
                titleRes = R.string.trakt_popular_movie,
                items = catalogFlow(accessToken, 4)
            ),

            HomeRow(
                titleRes = R.string.trakt_popular_show,
                items = catalogFlow(accessToken, 5)
            ),

            HomeRow(
                titleRes = R.string.trakt_favorited_movie,
                items = catalogFlow(accessToken, 6)
            ),

            HomeRow(
                titleRes = R.string.trakt_favorited_show,
                items = catalogFlow(accessToken, 7)
            ),

            HomeRow(
                titleRes = R.string.trakt_played_movie,
                items = catalogFlow(accessToken, 8)
            ),

            HomeRow(
                titleRes = R.string.trakt_played_show,
                items = catalogFlow(accessToken, 9)
            ),

            HomeRow(
                titleRes = R.string.trakt_watched_movie,
                items = catalogFlow(accessToken, 10)
            ),

            HomeRow(
                titleRes = R.string.trakt_watched_show,
                items = catalogFlow(accessToken, 1)
            ),

            HomeRow(
                titleRes = R.string.trakt_box_office_movie,
                items = catalogFlow(accessToken, 2)
            ),
        )
    }
}

// Cached paging flow for one catalog row; the index selects the catalog.
private fun TraktViewModels.catalogFlow(
    accessToken: String,
    index: Int
) = Pager(
    PagingConfig(pageSize = 20)
) {
    // The Pager calls this factory for a new CatalogViewModel source with the same token and index
    // whenever it needs one. cachedIn shares the loaded pages within viewModelScope.
    CatalogViewModel(
        accessToken = accessToken,
        index = index
    )
}.flow.cachedIn(viewModelScope)
