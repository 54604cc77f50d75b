/*
 * Emits whether an item is a favorite in the current list; each new list URL cancels the previous
 * repository query.
 */
package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * A non-null stored item maps to true; an upstream error emits false once and completes the flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun PlayListViewModels.observeIsFavoriteItem(
    currentListUrl: Flow<String>,
    itemId: String,
    mediaType: String
): Flow<Boolean> = currentListUrl
    .flatMapLatest { listUrl ->
        repository.observeFavoriteItem(listUrl, itemId, mediaType)
            .map { domain -> domain != null }
    }
    .catch { error -> emitNotFavorite(error) }
