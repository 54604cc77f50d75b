/*
 * Sets a third-party package's enabled flag by id and name and reloads packages. It holds the
 * loading flag for 2000 ms with focus blocked and makes no focus request afterwards.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.store.AddonStore
import com.weldevio.core.thirdparty.pkg.PackageImpl
import com.weldevio.core.thirdparty.pkg.PackageSource
import kotlinx.coroutines.delay

private suspend fun toggleThirdpartyPackage(
    store: AddonStore,
    pkg: PackageSource,
    state: Boolean,
    isLoading: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit,
) {
    onUpdateCanFocused(false)
    isLoading.value = true

    // Throws ClassCastException unless pkg is a PackageImpl.
    val id = (pkg as PackageImpl).info().id
    val name = pkg.name()
    store.setPackageEnabled(id, name, state)
    store.reloadPackages()
    delay(2000)
    isLoading.value = false
    onUpdateCanFocused(true)
}
