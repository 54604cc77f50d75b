/*
 * Writes the stream list currently held in the state to the debug log under the tag "ITEM".
 */
package com.weldevio.player.view.detail.playlist

import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.StreamEntityModel

fun logStreamLinks(
    streamLinkWithIds: State<List<StreamEntityModel>>,
) {
    val streams = streamLinkWithIds.value
    DebugLog.log("ITEM", streams.toString())
}
