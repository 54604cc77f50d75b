/*
 * Opens the config panel for a native addon only when item matches the literal below, ignoring
 * case; any other string leaves all state untouched.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import androidx.compose.runtime.s3_2
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon
import sources.AddonEntry
import utils.DelayUtils

suspend fun selectOrionThirdParty(
    item: String,
    firstItem: androidx.compose.ui.focus.x_2,
    isOpenConfig: i1_2<Boolean>,
    isOpenAddNewAddon: i1_2<Boolean>,
    selectedDebrid: i1_2<DebridAddon?>,
    selectedMedia: i1_2<AddonEntry?>,
    nativeAddons: s3_2<List<Addon>>,
    selectedThirdParty: i1_2<Addon?>,
) {
    if (item.lowercase() == "orion") {
        AddonsViewStates.setOpenConfig(isOpenConfig, true)
        AddonsViewStates.setOpenAddNewAddon(isOpenAddNewAddon, false)
        selectedDebrid.value = null
        selectedMedia.value = null
        // The same case-insensitive match is applied to each native addon's source name; first
        // throws NoSuchElementException if no addon in the list matches.
        selectedThirdParty.value = nativeAddons.value.first { it.source().name.lowercase() == "orion" }
        DelayUtils.shortDelay()
        androidx.compose.ui.focus.x_2.d(firstItem)
    }
}
