/*
 * Deletes one saved search through the DAO, then reloads the searches so they match what is
 * stored.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import com.weldevio.database.model.app.DebridHistorySearch

internal suspend fun MediaSyncViewModel.deleteHistorySearchItemAndReload(item: DebridHistorySearch) {
        debridDao.deleteHistorySearchItem(item = item)
        reloadSearches()
}
