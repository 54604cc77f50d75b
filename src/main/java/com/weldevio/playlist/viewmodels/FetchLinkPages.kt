/*
 * Turns each emitted filter triple into a paged stream of links, twenty per page, with a new Pager
 * per triple whose source gets the three values and this view model.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.weldevio.player.view.dashboard.debrid.dashboard.LinkPagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlayListViewModels.fetchLinkPages(
    filters: Flow<Triple<String, String, String>>
) = filters.flatMapLatest { (first, second, third) ->
    val linkPages = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20, prefetchDistance = 3),
        pagingSourceFactory = {
            LinkPagingSource(first, second, third, this)
        }
    )

    // Returning the pager's flow lets flatMapLatest cancel it as soon as a newer triple arrives.
    linkPages.flow
}
