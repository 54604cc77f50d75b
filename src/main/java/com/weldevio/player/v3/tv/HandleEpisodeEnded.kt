/*
 * Handles the end of an episode: after a one-frame wait and a 300 ms delay, it returns unless the
 * UI state is ended and not yet handled. It reports final progress for the episode that just
 * ended. With no next episode it calls onBack. Otherwise it clears playback and queues the next
 * episode. With a playlist controller, the next season and episode go into pendingPlaylistStream.
 * Without one, this function starts the episode itself and sends a Play command.
 */
package com.weldevio.player.v3.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.core.player.PlayerDispatcher
import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.player.v3.core.PlayerCore
import com.weldevio.playlist.controller.PlaylistController
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import unnamed.FetchRequest
import unnamed.MediaDetail
import unnamed.MediaTypes
import unnamed.PlaybackCommand
import unnamed.PlaybackTimeline
import unnamed.PlayerUiState

suspend fun handleEpisodeEnded(
    playerUiState: PlayerUiState,
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    onBack: () -> Unit,
    playlistController: PlaylistController?,
    histories: List<MetaObject>,
    timeline: State<PlaybackTimeline>,
    playlist: State<PlayListEntityModel?>,
    pendingPlaylistStream: MutableState<FetchRequest?>,
) {
    awaitFrame()
    delay(300)
    // The ended and handled flags are checked only after the frame wait and the delay.
    if (!playerUiState.isEnded || playerUiState.isHandled) return

    // A missing season or episode falls back to 1, so a null season with episode 4 builds the
    // media key for season 1, episode 4.
    val currentSeason = playerUiState.season ?: 1
    val currentEpisode = playerUiState.episode ?: 1
    // Final progress is reported with isEnded = true before the next episode is looked up, so it
    // is sent even when the function then goes back.
    PlayerCore.reportProgress(
        viewModel = viewModel,
        mediaSyncViewModel = mediaSyncViewModel,
        duration = timeline.value.duration,
        position = timeline.value.position,
        isEnded = true,
        mediaKey = PlayerCore.buildMediaKey(details, currentSeason, currentEpisode)
    )

    // With no next episode, the function calls onBack and returns early, so clearPlayback is never
    // called on that path.
    val nextEpisode = playerUiState.nextEpisode ?: run {
        onBack()
        return
    }
    // Playback is cleared before either branch below adds the next episode.
    viewModel.clearPlayback()

    // With a controller, the current playlist value is passed along. The next episode is only
    // stored in pendingPlaylistStream and is not played here.
    if (playlistController != null) {
        PlayerCore.addToPlaylist(
            viewModel = viewModel,
            mediaSyncViewModel = mediaSyncViewModel,
            details = details,
            histories = histories,
            ep = nextEpisode,
            playList = playlist.value
        )
        pendingPlaylistStream.value = FetchRequest(
            season = nextEpisode.season,
            episode = nextEpisode.episode
        )
        return
    }

    // Without a controller, the same call is made with no playlist.
    PlayerCore.addToPlaylist(
        viewModel = viewModel,
        mediaSyncViewModel = mediaSyncViewModel,
        details = details,
        histories = histories,
        ep = nextEpisode,
        playList = null
    )

    viewModel.playEpisode(
        itemId = details.meta.ids,
        season = nextEpisode.season,
        episode = nextEpisode.episode,
        // Mapped type name, falling back to the raw type when no mapping exists
        type = MediaTypes.typeAliases[details.meta.type] ?: details.meta.type,
        title = details.meta.name,
        year = details.meta.releaseInfo
    )
    // Play(true) is sent through the player flow only after playEpisode has been given the next
    // episode.
    PlayerDispatcher.send(
        viewModel.playerFlow,
        PlaybackCommand.Play(true)
    )
}
