/*
 * Forwards each category list the repository observes for the current searchQuery value into the
 * collector.
 */
package com.weldevio.playlist.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun PlaylistViewModel.emitCategories(collector: FlowCollector<List<PlayListCategoryModel>>, key: String) =
    collector.emitAll(repository.observeCategoryByPlayListUrl(searchQuery.value))
