/*
 * When playback has ended, this saves the final progress and then either leaves the screen or
 * moves on to the episode in playerUiState.currentEpisode. If there is no such episode, it calls
 * onBack. Otherwise it resets the player and prepares that episode. With a PlaylistController, the
 * episode is queued through pendingPlaylistStream; without one, it is loaded directly and a play
 * event is sent.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.core.player.PlayerEvents
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.player.v3.core.PlaybackActions
import com.weldevio.core.domain.model.thirdparty.MetaObject
import kotlinx.coroutines.delay

private suspend fun finishPlaybackAndNavigate(
    playerUiState: PlayerUiState,
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    onBack: () -> Unit,
    vm: PlaylistController?,
    histories: List<MetaObject>,
    timeline: StateDelegate<PlaybackTimeline>,
    playlist: StateDelegate<PlayListEntityModel?>,
    pendingPlaylistStream: MutableStateDelegate<FetchRequest?>
) {
    awaitReady()
    delay(300)

    // This continues only when playback is finished and not yet reported; otherwise nothing is
    // saved and no navigation happens.
    if (!playerUiState.isFinished || playerUiState.isReported) return

    // A missing season or episode number falls back to 1, so a null season with episode 4 builds
    // info for season 1, episode 4.
    val s = playerUiState.seasonNumber ?: 1
    val e = playerUiState.episodeNumber ?: 1

    val episodePayload = PlaybackActions.buildEpisodeInfo(details, s, e)

    PlaybackActions.saveProgress(
        viewModel, mediaSyncViewModel, timeline.getValue().durationMs, timeline.getValue().positionMs,
        true, episodePayload
    )

    val nextEpisode = playerUiState.currentEpisode

    // No next episode: go back
    if (nextEpisode == null) {
        onBack()
        return
    }

    // The player is reset before either branch prepares the next episode.
    viewModel.resetPlayer()

    if (vm != null) {
        PlaybackActions.prepareNextEpisode(viewModel, mediaSyncViewModel, details, histories, nextEpisode, playlist.getValue())
        // This records the next episode's season and episode as a pending FetchRequest, instead of
        // loading it here.
        pendingPlaylistStream.setValue(FetchRequest(nextEpisode.season, nextEpisode.episode))
    } else {
        // Load the next episode
        PlaybackActions.prepareNextEpisode(viewModel, mediaSyncViewModel, details, histories, nextEpisode, null)

        val title = details.meta.ids
        // The meta type is mapped through typeLabels, and the raw type is kept when no label
        // exists.
        val typr = PlayerScreenHelpers.typeLabels[details.meta.type] ?: details.meta.type

        viewModel.loadEpisode(title, nextEpisode.season, nextEpisode.episode, typr, details.meta.name, details.meta.releaseInfo )

        val state = PlayEvent(true)
        PlayerEvents.send(viewModel.events, state)
    }
}
