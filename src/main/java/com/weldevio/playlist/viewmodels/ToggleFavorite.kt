/*
 * Flips an item's favourite state in the current playlist from a view model coroutine, asking the
 * repository first whether it is already a favourite.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlayListViewModels.toggleFavoriteItem(itemId: String, mediaType: String, categoryId: String) {
    viewModelScope.launch {
        if (repository.isFavoriteItem(playlistId.value, itemId, mediaType)) {
            repository.removeFavoriteItem(playlistId.value, itemId, mediaType)
        } else {
            // Only adding records the categoryId.
            repository.addFavoriteItem(playlistId.value, itemId, mediaType, categoryId)
        }
    }
}
