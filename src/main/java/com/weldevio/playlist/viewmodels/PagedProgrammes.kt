/*
 * Builds a pager over ProgrammePagingSource with no time bounds and forwards its stream of paging
 * snapshots into the collector, suspending while that stream is collected.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun ProgrammeGuideViewModels.pagedProgrammes(
    channelsFlow: FlowCollector<PagingData<Programme>>,
    code: String,
) {
    // Pages and prefetch distance are both 50 items, and the factory builds a new source each time
    // paging invalidates.
    val pager =
        Pager(
            config = PagingConfig(pageSize = 50, prefetchDistance = 50),
            pagingSourceFactory = { ProgrammePagingSource(this@pagedProgrammes) },
        )
    channelsFlow.emitAll(pager.flow)
}
