/*
 * Builds a paging flow of TMDB media for a query, ten items per page, cached in viewModelScope.
 * The Pager asks the factory for a new TmdbMediaPagingSource whenever it needs one.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.weldevio.core.data.viewmodels.media.tmdb.TmdbMediaPagingSource
import kotlinx.coroutines.flow.Flow
import mediamodels.MediaItem

internal fun TraktViewModels.tmdbPagingFor(
    query: String
): Flow<PagingData<MediaItem>> = Pager(
    PagingConfig(pageSize = 10)
) {
    TmdbMediaPagingSource(
        db = context,
        query = query
    )
}.flow.cachedIn(viewModelScope)
