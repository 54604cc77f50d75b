/*
 * Points playback at a new live url and clears the catch-up flag, so autoPlayNextProgramme skips
 * auto-next when this playback ends.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.DebugLog

private suspend fun updateLiveUrl(
    url: String,
    link: MutableState<String>,
    isCatchupPlaybackActive: MutableState<Boolean>,
) {
    link.value = url
    isCatchupPlaybackActive.value = false
    DebugLog.info("BackdropPlayerLayer", "parent live URL updated; resetting to live playback edge")
}
