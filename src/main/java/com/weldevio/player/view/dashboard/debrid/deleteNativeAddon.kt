/*
 * Deletes one native third party addon using the id of its record, then reloads the third party
 * list so the removal shows, and reports success in a snackbar.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.thirdparty.service.NativeAddonSource
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles deleting a native addon.
 */
internal suspend fun deleteNativeAddon(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    nativeAddon: NativeAddonSource,
    snackBarHostState: SnackbarHostState,
    strUpdateSuccess: String,
    isLoadingAddon: State<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    thirdParties.repository.deleteThirdParty(nativeAddon.toRecord().id)
    thirdParties.reloadThirdParty()
    // showSnackbar suspends until the snackbar is dismissed, so loading stays set while the
    // message is on screen.
    snackBarHostState.showSnackbar(strUpdateSuccess)
    manager.setLoading(false)
}
