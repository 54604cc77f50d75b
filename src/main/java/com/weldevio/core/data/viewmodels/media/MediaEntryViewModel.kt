/*
 * Holds the chosen media source in a state flow that starts at TMDB and changes only through
 * selectMediaEntry.
 */
package com.weldevio.core.data.viewmodels.media

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The media information source in use. */
@HiltViewModel
class MediaEntryViewModel @Inject constructor() : ViewModel() {

    private val _mediaEntry = MutableStateFlow(MediaEntry.TMDB)
    val mediaEntry: StateFlow<MediaEntry> = _mediaEntry.asStateFlow()

    fun selectMediaEntry(entry: MediaEntry) {
        // Setting the same entry again emits nothing, since a StateFlow skips equal values.
        _mediaEntry.value = entry
    }
}
