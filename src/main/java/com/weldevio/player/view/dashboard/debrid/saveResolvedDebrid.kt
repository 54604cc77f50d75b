/*
 * Saves a debrid service's type and credential with a new boolean state, reloads the debrid list
 * and shows a success snackbar, and skips all of this while a load is reported.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.thirdparty.service.DebridService
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles saving changes to a resolved debrid service.
 */
internal suspend fun saveResolvedDebrid(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    resolve: DebridService,
    state: Boolean,
    snackBarHostState: SnackbarHostState,
    strUpdateSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    // The state goes in the third argument, the same slot that submitAddonForm fills with
    // addToCloud.
    thirdParties.saveDebrid(resolve.toAddonEntry().type, resolve.toAddonEntry().credential, state)
    thirdParties.reloadDebrid()
    snackBarHostState.showSnackbar(strUpdateSuccess)
    manager.setLoading(false)
}
