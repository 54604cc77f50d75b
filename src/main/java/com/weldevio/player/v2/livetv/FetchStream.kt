package com.weldevio.player.v2.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetch stream when [isFetchingLink] is true.
 * - Waits up to 10 seconds for at least one stream
 * - Clears [isFetchingLink]
 * - Then auto-plays the first link
 */
suspend fun fetchStream(
    isFetchingLink: MutableState<Boolean>,
    streamLink: State<List<StreamEntityModel>>,
    link: MutableState<String?>,
    isPlaying: MutableState<Boolean>
) {
    if (!isFetchingLink.value) return
    DebugLog.log("INIT", "fetchStream: start")
    // The loop sleeps before each check, so at most about ten checks run. On timeout the block
    // yields null, and orEmpty turns that into an empty list.
    val ready = withTimeoutOrNull(10000L) {
        var res: List<String> = emptyList()
        // Either success (not empty) or we fail out via timeout
        while (isActive) {
            delay(1000)
            val list = streamLink.value
            DebugLog.log("ITEM", list.toString())
            if (list.isNotEmpty()) {
                res = list.map { it.url }
                break
            }
        }
        res
    }.orEmpty()

    // This is cleared whether or not links arrived, so a failed fetch is not retried until it is
    // set again.
    isFetchingLink.value = false
    DebugLog.log("INIT", "fetchStream: done; links=${ready.size}")
    if (ready.isNotEmpty()) {
        link.value = ready.first()
        isPlaying.value = true
        DebugLog.log("INIT", "fetchStream: auto play first link")
    } else {
        DebugLog.log("INIT", "fetchStream: no links found; not playing")
    }
}
