/*
 * Opens the config panel for one media addon, making item the only non-null selection and clearing
 * the add-new flag.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon
import sources.AddonEntry
import utils.DelayUtils

suspend fun selectMediaAddon(
    item: AddonEntry,
    firstItem: androidx.compose.ui.focus.x_2,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedMedia: i1_2<AddonEntry?>,
    selectedThirdParty: i1_2<Addon?>,
) {
    AddonsViewStates.setOpenConfig(isOpenConfig, true)
    AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, false)
    selectedDebrid.value = null
    selectedMedia.value = item
    selectedThirdParty.value = null
    // x_2.d on firstItem is called only after every selection holder has been written and the
    // short delay has passed.
    DelayUtils.shortDelay()
    androidx.compose.ui.focus.x_2.d(firstItem)
}
