/*
 * Opens the config panel for one debrid addon: the add-new flag is cleared, item becomes the only
 * selection, and the media and third-party selections are set to null.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon
import sources.AddonEntry
import utils.DelayUtils

suspend fun selectDebridAddon(
    item: DebridAddon,
    firstItem: androidx.compose.ui.focus.x_2,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedMedia: i1_2<AddonEntry?>,
    selectedThirdParty: i1_2<Addon?>,
) {
    AddonsViewStates.setOpenConfig(isOpenConfig, true)
    AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, false)
    selectedDebrid.value = item
    selectedMedia.value = null
    selectedThirdParty.value = null
    // The suspension follows all state writes and comes before x_2.d is called on firstItem.
    DelayUtils.shortDelay()
    androidx.compose.ui.focus.x_2.d(firstItem)
}
