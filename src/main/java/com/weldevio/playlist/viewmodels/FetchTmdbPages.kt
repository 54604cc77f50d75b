/*
 * Maps each search query to its own paged media stream of ten items per page, cancelling the
 * previous query's stream when a new one is emitted; each source gets this view model and the
 * query.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.weldevio.core.data.viewmodels.media.tmdb.TmdbMediaPagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlayListViewModels.fetchTmdbPages(
    queries: Flow<String>
) = queries.flatMapLatest { query ->
    val tmdbPages = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10, prefetchDistance = 3),
        pagingSourceFactory = {
            TmdbMediaPagingSource(this, query)
        }
    )

    tmdbPages.flow
}
