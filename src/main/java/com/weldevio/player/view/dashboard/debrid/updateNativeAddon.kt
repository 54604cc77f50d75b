/*
 * Sets a native addon's enabled flag by updating a copy of its record, then reloads the third
 * party list and shows a success snackbar, all behind the loading guard.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.thirdparty.service.NativeAddonSource
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles updating a native addon state.
 */
internal suspend fun updateNativeAddon(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    nativeAddon: NativeAddonSource,
    state: Boolean,
    snackBarHostState: SnackbarHostState,
    strUpdateSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    // copy keeps every other field of the record, so only enabled differs in the entry passed to
    // the update.
    thirdParties.repository.updateThirdParty(nativeAddon.toRecord().copy(enabled = state))
    thirdParties.reloadThirdParty()
    snackBarHostState.showSnackbar(strUpdateSuccess)
    manager.setLoading(false)
}
