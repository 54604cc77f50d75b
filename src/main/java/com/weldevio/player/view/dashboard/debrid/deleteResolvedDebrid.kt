/*
 * Removes a resolved debrid service, keyed by the string form of its addon entry id, then reloads
 * the debrid list and shows a success snackbar, with the loading guard around all of this work.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.thirdparty.service.DebridService
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles deleting a resolved debrid service.
 */
internal suspend fun deleteResolvedDebrid(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    resolve: DebridService,
    snackBarHostState: SnackbarHostState,
    strUpdateSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    // The id comes from toAddonEntry, the same conversion that the save path uses.
    thirdParties.repository.deleteResolver(resolve.toAddonEntry().id.toString())
    thirdParties.reloadDebrid()
    snackBarHostState.showSnackbar(strUpdateSuccess)
    manager.setLoading(false)
}
