/*
 * Finds a playable source for a stream resource and loads it into the player. resolvePlayerSource
 * uses the resource's direct URL when it has one. Otherwise it runs resolveStreams on the IO
 * dispatcher and takes the first URL it returns. With a source, loadSelection picks metadata
 * through selectMeta, resets the player, attaches media sync, sets the episode, loads the source
 * and syncs, and then a LoadingChanged(false) event is dispatched. The isLoadingResolve flag
 * guards the whole run and is cleared on every exit path.
 */
package com.weldevio.player.v3.mobile

import com.weldevio.core.core.player.PlayerEpisodes
import com.weldevio.core.core.player.PlayerEvents
import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StreamUtils
import unnamed.MediaDetails
import unnamed.StreamResource
import unnamed.uj4
import unnamed.b87
import unnamed.PlayerUiState
import unnamed.StreamResolver
import unnamed.LoadingChanged

suspend fun resolvePlayerSource(
    histories: List<MetaObject>,
    resource: StreamResource,
    details: MediaDetails,
    state: PlayerUiState,
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    isLoadingResolve: uj4<Boolean>,
    resolves: b87<List<StreamResolver>>
) {
    // Trace of the history count only; it has no effect on playback.
    histories.size
    StreamUtils.logger

    // A resolve already in flight makes later calls return at once, so one source is never loaded
    // twice at the same time.
    if (isLoadingResolve.value) return

    isLoadingResolve.value = true

    val source = when {
        resource.url != null -> resource.url
        else -> {
            try {
                withContext(Dispatchers.IO) {
                    resolveStreams(resource, details, state, resolves, isLoadingResolve)
                }
            } catch (e: Throwable) {
                // A failure here, cancellation included, clears the flag before rethrowing, so a
                // later call is not locked out.
                isLoadingResolve.value = false
                throw e
            }.takeIf { it.isNotEmpty() }?.let { streams ->
                streams.first()
            }
        }
    }

    // A null source means no URL was found, so nothing is loaded and only the flag is cleared.
    source
        ?.let { finalSource ->
            loadSelection(
                histories,
                resource,
                details,
                state,
                viewModel,
                mediaSyncViewModel,
                finalSource
            )
            PlayerEvents.dispatch(
                viewModel.controller,
                LoadingChanged(false)
            )
            // Resolved streams have already cleared the loading flag.
            if (resource.url != null) {
                isLoadingResolve.value = false
            }
        }
        ?: run {
            isLoadingResolve.value = false
        }
}

private suspend fun loadSelection(
    histories: List<MetaObject>,
    resource: StreamResource,
    details: MediaDetails,
    state: PlayerUiState,
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    source: String
) {
    val meta = selectMeta(histories, details, state)

    viewModel.reset()
    MediaSyncUtils.attach(mediaSyncViewModel, meta)
    viewModel.setMeta(meta)
    // A missing season or episode defaults to 1, the same default selectMeta uses, so the episode
    // and the metadata agree.
    viewModel.setEpisode(details, state.season ?: 1, state.episode ?: 1)
    PlayerEpisodes.select(viewModel.controller, details.id, state.season ?: 1, state.episode ?: 1)
    // Headers come from the proxy hints; with no proxy the source loads with an empty map.
    viewModel.load(source, resource.hints.proxy?.headers ?: emptyMap())
    MediaSyncUtils.sync(mediaSyncViewModel)
}

/**
 * For non-movies, the history entry must match season and episode exactly, with null matching only
 * null. Movies take the first entry. With no match, details.meta is copied with defaults, so
 * season 2 with a null episode gives s=2, e=1.
 */
private fun selectMeta(histories: List<MetaObject>, details: MediaDetails, state: PlayerUiState): MetaObject {
    val season = state.season
    val episode = state.episode

    return when {
        details.meta.type != "movie" ->
            histories.firstOrNull { it.s == season && it.e == episode }
        else -> histories.firstOrNull()
    } ?: details.meta.copy(
        s = season ?: 1,
        e = episode ?: 1,
    )
}
