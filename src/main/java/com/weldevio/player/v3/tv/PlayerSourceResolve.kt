/*
 * Starts playback for a chosen stream, either from its direct URL or from the first enabled
 * resolver that returns streams, with resolvers run on the IO dispatcher. The caller's
 * isLoadingResolve flag is shared with resolveStreams and acts as a guard against overlapping
 * calls. pickOrCopy chooses the metadata entry to play, and playStream applies it to the player.
 */
package com.weldevio.player.v3.tv

import com.weldevio.core.core.player.dispatchAction
import com.weldevio.core.core.player.setPlayerMedia
import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.PlaybackPlayer
import com.weldevio.core.viewmodel.media.MediaSyncUtils
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaDetail
import unnamed.MutableStateDelegate
import unnamed.PlayerAction
import unnamed.PlayerUiState
import unnamed.StateDelegate
import unnamed.StreamItem
import unnamed.StreamResolver2

/**
 * Resolves a playable URL for the selected resource and starts playback.
 */
internal suspend fun resolvePlayback(
    histories: List<MetaObject>,
    resource: StreamItem,
    details: MediaDetail,
    state: PlayerUiState,
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    isLoadingResolve: MutableStateDelegate<Boolean>,
    resolves: StateDelegate<List<StreamResolver2>>,
) {
    histories.toString()

    // A resolution already in progress makes later calls return at once, so two streams cannot
    // start from overlapping taps.
    if (isLoadingResolve.value) return

    isLoadingResolve.value = true

    // === STEP 1: Use the resource's direct stream URL if it has one ===
    val directUrl = resource.url

    // A direct URL skips the resolver chain, and the flag is cleared here because resolveStreams
    // never runs.
    if (directUrl != null) {
        // We already have a URL — just play it
        val object_ = pickOrCopy(histories, details, state)
        playStream(viewModel, mediaSyncViewModel, details, resource, state, object_, directUrl)
        isLoadingResolve.value = false
        return
    }

    // === STEP 2: No direct URL — run the resolver chain ===
    val resolveResult = try {
        withContext(Dispatchers.IO) {
            resolveStreams(resource, details, state, resolves.value, isLoadingResolve)
        }
    } catch (e: Throwable) {
        isLoadingResolve.value = false
        throw e
    }

    // === STEP 3: Process the resolver result ===
    val urls = resolveResult
    // Only the first URL is played; the flag needs no reset here because resolveStreams cleared it
    // on success.
    if (urls != null && urls.isNotEmpty()) {
        val object_ = pickOrCopy(histories, details, state)
        object_.progress
        playStream(viewModel, mediaSyncViewModel, details, resource, state, object_, urls.first())
        return
    }

    // === STEP 4: Fallback — no resolver returned any streams ===
    isLoadingResolve.value = false
}

/**
 * Movies take the first history entry and episodes the one matching season and episode. With no
 * match, meta is copied with missing values set to 1, so season null and episode 3 gives s=1, e=3.
 */
private fun pickOrCopy(histories: List<MetaObject>, details: MediaDetail, state: PlayerUiState): MetaObject {
    return (if (details.meta.type == "movie")
        histories.firstOrNull()
    else
        histories.find { it.s == state.season && it.e == state.episode })
    ?: details.meta.copy(s = state.season ?: 1, e = state.episode ?: 1)
}

private fun playStream(
    viewModel: PlaybackPlayer,
    mediaSyncViewModel: MediaSyncViewModel,
    details: MediaDetail,
    resource: StreamItem,
    state: PlayerUiState,
    object_: MetaObject,
    url: String,
) {
    viewModel.resetPlayback()
    MediaSyncUtils.syncMeta(mediaSyncViewModel, object_)
    viewModel.setCurrentMeta(object_)
    setPlayerMedia(viewModel.player, details.id, state.season ?: 1, state.episode ?: 1)
    viewModel.setCurrentEpisode(details, state.season ?: 1, state.episode ?: 1)
    // A stream without header hints is played with an empty header map.
    viewModel.playUrl(url, resource.hints.headers?.values ?: emptyMap())
    dispatchAction(viewModel.player, PlayerAction(false))
}
