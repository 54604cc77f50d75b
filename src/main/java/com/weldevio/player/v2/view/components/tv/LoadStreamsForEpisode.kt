/*
 * Records the tapped episode as the selection, flags it as a change and resets the store's stream
 * index before asking the addon store for series streams of that episode. After one yield it shows
 * a short toast when the stream list is still empty.
 */
package com.weldevio.player.v2.view.components.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.domain.model.thirdparty.Episode
import com.weldevio.core.domain.model.thirdparty.PlaybackRequest
import com.weldevio.core.viewmodel.store.AddonStore
import unnamed.CoroutineYielder
import unnamed.MediaDetail
import unnamed.StreamItem

private suspend fun loadStreamsForEpisode(
    episode: Episode,
    store: AddonStore,
    detail: MediaDetail,
    context: Context,
    streamNotFound: String,
    selectedSeason: MutableIntState,
    selectedEpisode: MutableIntState,
    isChangeSeasonOrEpisode: MutableState<Boolean>,
    streams: State<List<StreamItem>>,
) {
    selectedSeason.intValue = episode.season
    selectedEpisode.intValue = episode.episode
    isChangeSeasonOrEpisode.value = true
    // Reset to -1 before the new request, so the index is not left pointing into the previous
    // episode's streams.
    store.selectStreamIndex(-1)
    store.loadStreams(
        PlaybackRequest(
            ids = detail.meta.ids,
            season = selectedSeason.intValue,
            episode = selectedEpisode.intValue,
        ),
        type = "series",
    )
    CoroutineYielder.yieldNow()
    // Reads whatever the streams state holds after that single yield.
    if (streams.value.isEmpty()) {
        Toast.makeText(context, streamNotFound, Toast.LENGTH_SHORT).show()
    }
}
