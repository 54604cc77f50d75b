/*
 * Enables or disables a service addon by its source name and credential and reloads services.
 * Focus stays blocked and the loading flag stays set through a fixed pause, and then focus returns
 * to the list.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.store.AddonStore
import com.weldevio.core.thirdparty.service.ServiceAddon
import kotlinx.coroutines.delay
import util.awaitFrame

private suspend fun loadAddon(
    store: AddonStore,
    item: ServiceAddon,
    state: Boolean,
    listFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit
) {
    onUpdateCanFocused(false)
    isLoading.value = true
    store.updateService(item.source().name, item.source().credential, state)
    store.reloadServices()
    // The loading state stays on for 2000 ms after reloadServices returns.
    delay(2000)
    isLoading.value = false

    awaitFrame()
    listFocusRequester.requestFocus()
    onUpdateCanFocused(true)
}
