/*
 * Sends a playback event to the shared Trakt repository, with Trakt and TMDB ids, media type,
 * season, episode and progress from the playback ref, and the user id from the current sync state.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.core.models.application.BaseMediaPlayBack
import kotlin.jvm.internal.Ref
import trakt.MediaIds

internal suspend fun MediaSyncViewModel.scrobbleTrakt(
    type: String,
    playback: Ref.ObjectRef<BaseMediaPlayBack>,
) = MediaSyncViewModel.traktRepo.scrobble(
    type = type,
    ids = MediaIds(playback.element.ids.trakt, playback.element.ids.tmdb),
    mediaType = playback.element.mediaType,
    season = playback.element.season,
    episode = playback.element.episode,
    progress = playback.element.progress,
    userId = mediaSyncState.state.value.userId,
)
