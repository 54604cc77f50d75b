/*
 * Reads the clock once and emits one current programme to the collector, looked up by the triple's
 * code and time-zone string.
 */
package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend inline fun ProgrammeGuideViewModels.emitProgrammes(
    channelsFlow: FlowCollector<Programme?>,
    timezoneId: Triple<String, String, Boolean>,
) {
    val code = timezoneId.first
    val tz = timezoneId.second
    val now = System.currentTimeMillis()
    // Wrapping the one value in flowOf and calling emitAll sends that single item and then
    // returns.
    channelsFlow.emitAll(
        flowOf(getCurrentProgramme(now, tz, code))
    )
}
