/*
 * Rebuilds the favorite flags for live TV categories. It switches the repository to live TV, sets
 * the page limit and resets every category id to false. It then sets to true each channelId that
 * the repository returns as a favorite.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.Logger
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.models.PlayListMediaType

suspend fun loadCategoryFavorites(
    vm: PlaylistController,
    categories: List<CategoryEntityModel>,
    categoryFavoriteMap: MutableState<MutableMap<String, Boolean>>
) {
    val repo = vm.repository
    repo.mediaType.k(PlayListMediaType.LIVE_TV)
    // 5 lies inside 0..20, so the limit is always 5.
    vm.pagination.limit.value = 5.coerceIn(0, 20)

    // Duplicate category ids collapse into a single key.
    categoryFavoriteMap.value = categories.associate { it.categoryId to false }.toMutableMap()

    // Fetch favorite channels for the categories
    repo.getFavoriteChannels(
        listOf(categories.map { it.categoryId }).flatMap { it },
        PlayListMediaType.LIVE_TV.value
    )
        .apply {
            Logger.log("ITEM", this.toString())
            map { it.channelId }
                .apply {
                    // Marks the fetched ids as true; the entries set above are kept.
                    categoryFavoriteMap.value =
                        (categoryFavoriteMap.value + associate { it to true }).toMutableMap()
                }
        }
}
