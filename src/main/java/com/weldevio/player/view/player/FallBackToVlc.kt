/*
 * Moves a failed Media3 playback over to VLC. It acts only when Media3 reports an error and Media3
 * is still the active engine. It works out a start position, releases Media3, and gives VLC the
 * same sources and current item index. It then sets the active engine state to VLC.
 */
package com.weldevio.player.view.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModels
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.ProgressSource
import com.weldevio.core.data.viewmodels.media.trakt.TraktMediaSyncViewModels
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.sources.PlaybackSources
import com.weldevio.player.v2.core.PlayerLogger
import com.weldevio.player.v2.state.PlayerEvent
import com.weldevio.player.v2.state.PlayerState
import com.weldevio.player.v2.viewmodels.Media3ViewModel
import com.weldevio.player.v2.viewmodels.VlcViewModel

suspend fun fallBackToVlc(
    context: Context,
    mode: Int,
    mediaEntry: MediaEntry,
    applicationViewModels: ApplicationViewModels,
    traktMediaSyncViewModels: TraktMediaSyncViewModels,
    media3: Media3ViewModel,
    vlc: VlcViewModel,
    media3State: State<PlayerState>,
    activeEngine: MutableState<PlayerEngine>,
    media3CurrentMediaIndex: State<Int>
) {
    // Together these checks make repeated calls harmless: once the engine is VLC, later calls
    // return early.
    if (!media3State.value.hasError) return
    if (activeEngine.value != PlayerEngine.MEDIA3) return
    PlayerLogger.log("Media3", PlayerEvent.FALLBACK, "FallbackToVLC")

    val sources = PlaybackSources.getSources(context)
    // Only mode 0 resumes. REMOTE reads the stored progress, and TRAKT truncates its Double
    // progress; each falls back to 0 when missing.
    val startPosition = if (mode == 0) when (mediaEntry.progressSource) {
        ProgressSource.REMOTE ->
            applicationViewModels.playbackProgressFlow.value?.progress ?: 0L
        ProgressSource.TRAKT ->
            (traktMediaSyncViewModels.traktMediaProgress.value?.progress ?: 0.0).toLong()
    } else 0L

    // Fallback to VLC
    if (sources.isNotEmpty()) {
        media3.release()
        vlc.setMediaList(sources)
        // Keeps the item Media3 was on, so VLC continues with the same list entry.
        vlc.selectMedia(media3CurrentMediaIndex.value)
        // Values under 80 pass through, for example 45 stays 45, while 80 or 120 becomes 0.
        vlc.setStartPosition(
            if (startPosition < 80L) {
                startPosition
            } else {
                0L
            }
        )
        activeEngine.value = PlayerEngine.VLC
    }
}
