/*
 * Fetches one season's episodes for a media detail, keyed by its imdb id.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import mediadetail.MediaDetail

internal class SeasonEpisodesLookup(private val viewModel: MediaSyncViewModel, private val detail: MediaDetail, private val season: Int) {
    suspend fun execute(): Any? {
        // The fetch still runs when the imdb id is missing, using "0" in its place.
        val id = detail.ids.imdb ?: "0"
        return viewModel.repository.fetchSeasonEpisodes(id, season)
    }
}
