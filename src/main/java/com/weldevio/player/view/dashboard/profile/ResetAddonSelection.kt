/*
 * Returns the addon screen to its add-new state: the config panel closes, the add-new flag is set,
 * and all three selections are cleared.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon
import sources.AddonEntry
import utils.DelayUtils

suspend fun resetAddonSelection(
    firstItem: androidx.compose.ui.focus.x_2,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedMedia: i1_2<AddonEntry?>,
    selectedThirdParty: i1_2<Addon?>,
) {
    AddonsViewStates.setOpenConfig(isOpenConfig, false)
    AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, true)
    selectedDebrid.value = null
    selectedMedia.value = null
    selectedThirdParty.value = null
    // Runs after every state write, so x_2.d on firstItem sees the cleared selections.
    DelayUtils.shortDelay()
    androidx.compose.ui.focus.x_2.d(firstItem)
}
