/*
 * Polls the stream state every two seconds until it holds entries and then returns their URLs.
 * Returns an empty list once the scope is inactive.
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun streamLinksWhenReady(
    scope: CoroutineScope,
    streamLinkWithIds: State<List<StreamEntityModel>>,
): List<String> {
    if (!scope.isActive) return emptyList()
    // The first read happens only after two seconds.
    kotlinx.coroutines.delay(2000)

    // The loop ends only on a non-empty list or an inactive scope; a caller's timeout, like
    // loadStreamsAndPlay's ten seconds, cancels it during a delay.
    while (true) {
        val streams = streamLinkWithIds.value
        DebugLog.log("ITEM", streams.toString())

        if (streams.isNotEmpty()) {
            return streams.map { it.url }
        }

        if (!scope.isActive) return emptyList()
        kotlinx.coroutines.delay(2000)
    }
}
