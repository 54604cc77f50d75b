/*
 * Emits the repository's links for the current selected url, tag filter and type filter,
 * restarting the query each time filterTags emits and cancelling the previous one.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.core.utils.DebugLog
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlaylistViewModel.observeLinksFlow(): Flow<List<LinkModel>?> {
    return filterTags.flatMapLatest { tags ->
        DebugLog.log("TagPlayList", tags.size.toString())
        repository.observeLinks(
            selectedUrl.value as String, filterTags.value as List<String>?, filterType.value
        )
    }
}
