/*
 * Tracks the Trakt connection as a boolean state flow and passes token pairs to the injected token
 * store.
 */
package com.weldevio.core.data.viewmodels.media.trakt

import androidx.lifecycle.ViewModel
import com.weldevio.core.data.services.media.TraktTokenStore
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** The user's Trakt connection; its tokens go to the store that the app's Trakt client reads. */
@HiltViewModel
class TraktViewModel @Inject constructor(
    private val tokenStore: TraktTokenStore,
) : ViewModel() {

    /**
     * False until setConnected(true) is called.
     */
    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    fun setConnected(connected: Boolean) {
        _isConnected.value = connected
    }

    /**
     * Leaves isConnected unchanged; callers set that flag separately through setConnected.
     */
    fun setTokens(accessToken: String, refreshToken: String) {
        tokenStore.set(accessToken, refreshToken)
    }
}
