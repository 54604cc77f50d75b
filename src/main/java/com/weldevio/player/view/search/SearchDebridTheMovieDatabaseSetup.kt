/*
 * Hands search preparation to ApplicationViewModel.prepareSearch from a suspending context.
 */
package com.weldevio.player.view.search

import com.weldevio.core.data.viewmodels.application.ApplicationViewModel

internal suspend fun SearchDebridTheMovieDatabaseSetup(
    applicationViewModel: ApplicationViewModel,
) {
    applicationViewModel.prepareSearch()
}
