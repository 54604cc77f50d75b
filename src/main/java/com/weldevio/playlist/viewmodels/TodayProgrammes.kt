/*
 * Computes today's local-time window, from midnight to 24 hours later, and streams pages of
 * programmes from a ProgrammePagingSource limited to that window into the collector.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun ProgrammeGuideViewModels.todayProgrammes(
    channelsFlow: FlowCollector<PagingData<Programme>>,
    code: String,
) {
    val now = System.currentTimeMillis()

    // Inizio della giornata di oggi (00:00:00)
    val startOfDay =
        Calendar.getInstance()
            .apply {
                // Zeroing the time fields after setting now gives midnight in the default time
                // zone, so 14:30 today becomes 00:00 today.
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

    // Fine della giornata = inizio domani
    val endOfDay = startOfDay + 24 * 60 * 60 * 1000L

    // The pager builds each source with the same two fixed bounds, so later pages keep using the
    // day window computed on this call.
    channelsFlow.emitAll(
        Pager(
            config = PagingConfig(pageSize = 50, prefetchDistance = 50),
            pagingSourceFactory = { ProgrammePagingSource(this@todayProgrammes, startOfDay, endOfDay) }
        ).flow
    )
}
