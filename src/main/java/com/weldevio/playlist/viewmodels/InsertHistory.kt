/*
 * Launches a coroutine that stores the current query state in repository history.
 */
package com.weldevio.playlist.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlayListViewModels.insertHistory() {
    viewModelScope.launch {
        repository.insertHistory(queryState.value)
    }
}
