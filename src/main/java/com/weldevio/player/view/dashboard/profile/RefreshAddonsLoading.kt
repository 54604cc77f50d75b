/*
 * Raises the loading flag, refreshes third parties and then addons, and keeps the flag raised for
 * a further 800 ms before lowering it.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import kotlinx.coroutines.delay

suspend fun refreshAddonsLoading(
    thirdParties: ThirdPartyViewModel,
    isLoading: i1_2<Boolean>,
) {
    AddonsViewStates.setLoading(isLoading, true)
    ThirdPartyViewModel.refreshThirdParties(thirdParties)
    ThirdPartyViewModel.refreshAddons(thirdParties)
    delay(800)
    AddonsViewStates.setLoading(isLoading, false)
}
