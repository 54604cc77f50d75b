/*
 * Refreshes one service addon's source and reloads services while focus is blocked and the loading
 * flag is set, then focuses the list again.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.viewmodels.store.AddonStore
import com.weldevio.core.thirdparty.service.ServiceAddon
import kotlinx.coroutines.delay
import util.awaitFrame

private suspend fun refreshAddon(
    store: AddonStore,
    item: ServiceAddon,
    listFocusRequester: FocusRequester,
    isLoading: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit,
) {
    onUpdateCanFocused(false)
    isLoading.value = true
    store.refreshService(item.source())
    store.reloadServices()
    // The pause here is 3000 ms, against 2000 ms in loadAddon.
    delay(3000)
    isLoading.value = false

    awaitFrame()
    listFocusRequester.requestFocus()
    onUpdateCanFocused(true)
}
