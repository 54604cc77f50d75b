package com.weldevio.player.view.dashboard.debrid

import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles importing an empty third party package list and reloading the list.
 */
internal suspend fun importEmptyPackagesAndReload(
    manager: AddonViewModel,
    thirdParties: AddonViewModel,
    isLoadingAddon: State<Boolean>
) {
    // Returns silently while another addon action is loading.
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    // Called with an empty list, and the third-party list is reloaded right after.
    thirdParties.importPackages(emptyList())
    thirdParties.reloadThirdParty()
    manager.setLoading(false)
}
