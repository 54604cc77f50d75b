/*
 * Computes a window from tomorrow's local midnight to 48 hours later and streams pages of
 * programmes limited to it from a ProgrammePagingSource into the collector.
 */
package com.weldevio.playlist.viewmodels

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun ProgrammeGuideViewModels.upcomingProgrammes(
    channelsFlow: FlowCollector<PagingData<Programme>>,
    code: String,
) {
    val now = System.currentTimeMillis()

    val startOfTomorrow =
        Calendar.getInstance()
            .apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis + 24 * 60 * 60 * 1000L // domani

    // Two days from tomorrow covers tomorrow and the day after, so a call on Monday at 14:30 gives
    // Tuesday 00:00 to Thursday 00:00.
    val endOfThreeDays = startOfTomorrow + 2 * 24 * 60 * 60 * 1000L // domani + 2 giorni

    channelsFlow.emitAll(
        Pager(
            config = PagingConfig(pageSize = 50, prefetchDistance = 50),
            pagingSourceFactory = { ProgrammePagingSource(this@upcomingProgrammes, startOfTomorrow, endOfThreeDays) }
        ).flow
    )
}
