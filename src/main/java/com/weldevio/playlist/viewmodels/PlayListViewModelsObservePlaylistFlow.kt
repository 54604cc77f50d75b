package com.weldevio.playlist.viewmodels

import com.weldevio.database.model.playlist.PlayListEntityModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// region observe--------------------------------------------------------------
@OptIn(ExperimentalCoroutinesApi::class)
internal fun PlaylistViewModel.observePlaylistFlow(): Flow<PlayListEntityModel?> {
    // The emitted url is not used; the current selected url is read instead
    return selectedUrl.flatMapLatest { _ -> repository.observePlayList(selectedUrl.value as String) }
}
// endregion
