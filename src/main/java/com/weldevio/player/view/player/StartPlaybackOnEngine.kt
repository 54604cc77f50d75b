/*
 * Loads the playback sources into whichever engine is active and sets the start position,
 * returning early when there are no sources. The position follows the fallback rule: mode 0 reads
 * progress from the entry's source, and values of 80 or more reset to 0. Playback always begins at
 * the first item.
 */
package com.weldevio.player.view.player

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.application.ApplicationViewModels
import com.weldevio.core.data.viewmodels.media.MediaEntry
import com.weldevio.core.data.viewmodels.media.ProgressSource
import com.weldevio.core.data.viewmodels.media.trakt.TraktMediaSyncViewModels
import com.weldevio.nativelib.di.PlayerEngine
import com.weldevio.player.sources.PlaybackSources
import com.weldevio.player.v2.viewmodels.Media3ViewModel
import com.weldevio.player.v2.viewmodels.VlcViewModel
import kotlinx.coroutines.flow.update

suspend fun startPlaybackOnEngine(
    context: Context,
    mode: Int,
    mediaEntry: MediaEntry,
    applicationViewModels: ApplicationViewModels,
    traktMediaSyncViewModels: TraktMediaSyncViewModels,
    vlc: VlcViewModel,
    media3: Media3ViewModel,
    activeEngine: MutableState<PlayerEngine>
) {
    // Sources are fetched again at each later use rather than kept from this check.
    if (PlaybackSources.getSources(context).isEmpty()) return

    val startPosition = if (mode == 0) when (mediaEntry.progressSource) {
        ProgressSource.REMOTE ->
            applicationViewModels.playbackProgressFlow.value?.progress ?: 0L
        ProgressSource.TRAKT ->
            (traktMediaSyncViewModels.traktMediaProgress.value?.progress ?: 0.0).toLong()
    } else {
        0L
    }

    when (activeEngine.value) {
        PlayerEngine.VLC -> {
            vlc.setMediaList(PlaybackSources.getSources(context))
            vlc.selectMedia(0)
            vlc.setStartPosition(
                if (startPosition < 80L) {
                    startPosition
                } else {
                    0L
                }
            )
        }

        PlayerEngine.MEDIA3 -> {
            media3.setMediaList(PlaybackSources.getSources(context))
            media3.selectMedia(0)
            val pos = if (startPosition < 80L) {
                startPosition
            } else {
                0L
            }

            // Media3 gets its start position through the playerState flow, with the copy applied
            // atomically by update, not through a setter as VLC does.
            media3.playerState.update { it.copy(startPosition = pos) }
        }
        }
    }
