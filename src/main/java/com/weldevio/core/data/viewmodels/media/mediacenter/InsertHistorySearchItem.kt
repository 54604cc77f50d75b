/*
 * Saves a search history item, then reloads history so the view model reflects the insert.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.database.model.app.DebridHistorySearch

private suspend fun MediaSyncViewModel.insertHistorySearchItem(debridHistorySearch: DebridHistorySearch) {
    debridDao.insertHistoryItem(debridHistorySearch)
    refreshHistory()
}
