/*
 * Polls for a playable stream address and returns as soon as one source is ready. When the item
 * count is zero it builds two addresses from the playlist server, username, password and the last
 * media's stream id. The .m3u8 address comes first, then .ts. Otherwise it waits a second and
 * returns the observed stream's trimmed url if one is present.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.fetchStreamLinks(
    linkItemCount: State<Long>,
    playlist: State<PlayListEntityModel?>,
    lastMediaEntityModel: MutableState<MediaEntityModel?>,
    observeLink: State<StreamEntityModel?>
): List<String> {
    while (isActive) {
        DebugLog.log("INIT", "stream item count: ${linkItemCount.value}")
        if (linkItemCount.value == 0L) {
            val urlList: List<String> = listOf(
                "${playlist.value?.url}/live/${playlist.value?.username}/${playlist.value?.password}/${lastMediaEntityModel.value?.streamId}.m3u8",
                "${playlist.value?.url}/live/${playlist.value?.username}/${playlist.value?.password}/${lastMediaEntityModel.value?.streamId}.ts"
            )
            return urlList
        } else {
            // The count is checked before this pause, so after each second only observeLink is
            // read before the count is checked again.
            delay(1000L)
        }

        val current = observeLink.value
        if (current != null) {
            val strVal = current.url.trim()
            return listOf(strVal)
        }
    }
    // Reached only when the scope is found inactive at the loop check.
    return emptyList()
}
