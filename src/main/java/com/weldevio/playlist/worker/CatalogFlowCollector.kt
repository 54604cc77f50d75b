package com.weldevio.playlist.worker

import com.weldevio.database.dao.playlist.ProgrammeDaoInterface
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import epg.ProgrammeData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each programme of the guide of [epgUrl] and counts it in [counter]. XMLTV times are
 * "yyyyMMddHHmmss" with an optional offset (UTC without one); a programme without a time gets 0.
 */
class CatalogFlowCollector(
    private val counter: Ref.IntRef,
    private val programmeDao: ProgrammeDaoInterface,
    private val epgUrl: String,
) : FlowCollector<ProgrammeData> {

    private val withOffset = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
    private val withoutOffset = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override suspend fun emit(value: ProgrammeData) {
        programmeDao.insert(
            ProgrammeEntityModel(
                channelId = value.channelId,
                start = time(value.startStr),
                end = time(value.endStr),
                title = value.programTitle.orEmpty(),
                desc = value.programDesc.orEmpty(),
                icon = value.programIcon.orEmpty(),
                epgUrl = epgUrl,
            )
        )
        counter.element++
    }

    private fun time(text: String?): Long {
        val trimmed = text?.trim() ?: return 0L
        return (if (trimmed.length > 14) withOffset else withoutOffset).parse(trimmed)!!.time
    }
}
