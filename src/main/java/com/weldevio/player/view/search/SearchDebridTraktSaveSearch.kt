/*
 * Saves the current query to search history by wrapping query.value in a DebridHistorySearch for
 * insertSearch; the text is read once, when the call is made.
 */
package com.weldevio.player.view.search

import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.database.model.app.DebridHistorySearch

internal suspend fun SearchDebridTraktSaveSearch(
    applicationViewModel: ApplicationViewModel,
    query: State<String>,
) {
    applicationViewModel.insertSearch(
        DebridHistorySearch(search = query.value),
    )
}
