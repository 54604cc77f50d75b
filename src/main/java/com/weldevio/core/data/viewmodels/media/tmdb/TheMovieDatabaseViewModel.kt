/*
 * Holds whether the TMDB API is enabled, as a flag in a state flow that callers set through
 * setupApi.
 */
package com.weldevio.core.data.viewmodels.media.tmdb

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The Movie Database as the app's media information source. */
@HiltViewModel
class TheMovieDatabaseViewModel @Inject constructor() : ViewModel() {

    /**
     * Disabled until setupApi(true) is called.
     */
    private val _isApiEnabled = MutableStateFlow(false)
    val isApiEnabled: StateFlow<Boolean> = _isApiEnabled.asStateFlow()

    fun setupApi(enabled: Boolean) {
        _isApiEnabled.value = enabled
    }
}
