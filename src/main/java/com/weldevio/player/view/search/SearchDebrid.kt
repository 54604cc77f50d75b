/*
 * Suspend helpers for the movie database and Trakt search screens, in identical pairs: a delayed
 * focus request, an insert that builds a DebridHistorySearch from the current query text, and an
 * update of an existing record, both through the same view model.
 */
package com.weldevio.player.view.search

import androidx.compose.runtime.s3_2
import androidx.compose.ui.focus.v_2
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.database.model.app.DebridHistorySearch
import kotlinx.coroutines.delay
import suspension.SuspendPoint

internal suspend fun requestMovieDatabaseSearchFocus(textFieldFocusRequester: v_2) {
    // Suspends once before the delayed focus request
    SuspendPoint.await()
    // delay is cancellable, so cancelling the caller within these 500 ms skips the v_2.a call.
    delay(500L)
    v_2.a(textFieldFocusRequester)
}

internal suspend fun addMovieDatabaseSearch(applicationViewModel: ApplicationViewModel, queryState: s3_2<String>) {
    // Reads the state once, so the stored record keeps the text as of this call.
    val search = DebridHistorySearch(query = queryState.getValue())
    applicationViewModel.insertSearch(search)
}

internal suspend fun saveMovieDatabaseSearch(applicationViewModel: ApplicationViewModel, item: DebridHistorySearch) {
    applicationViewModel.updateSearch(item)
}

internal suspend fun requestTraktSearchFocus(textFieldFocusRequester: v_2) {
    // Suspends once before the delayed focus request
    SuspendPoint.await()
    delay(500L)
    v_2.a(textFieldFocusRequester)
}

internal suspend fun addTraktSearch(applicationViewModel: ApplicationViewModel, queryState: s3_2<String>) {
    val search = DebridHistorySearch(query = queryState.getValue())
    applicationViewModel.insertSearch(search)
}

internal suspend fun saveTraktSearch(applicationViewModel: ApplicationViewModel, item: DebridHistorySearch) {
    applicationViewModel.updateSearch(item)
}
