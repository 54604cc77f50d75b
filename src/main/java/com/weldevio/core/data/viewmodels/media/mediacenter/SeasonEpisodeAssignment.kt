/*
 * Hands an episode list to one season of a media detail by changing that season in place. Nothing
 * changes when no season qualifies.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import mediadetail.MediaDetail

internal class SeasonEpisodeAssignment(private val detail: MediaDetail, private val season: Int, private val episodes: List<Any>) {
    fun execute() {
        // Only the first matching season without episodes receives them
        val size = detail.seasons.size
        for (i in 0 until size) {
            val s = detail.seasons[i]
            // For example, with season 2 and seasons [1, 2 with episodes, 2 empty], only the third
            // entry gets the list.
            if (s.number == season && s.episodes.isEmpty()) {
                s.episodes = episodes
                break
            }
        }
    }
}
