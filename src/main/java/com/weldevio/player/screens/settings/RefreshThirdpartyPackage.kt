/*
 * Refreshes a third-party package through the package repository and reloads packages. Focus stays
 * blocked and the loading flag stays set until a 2000 ms pause ends, and no focus request follows.
 */
package com.weldevio.player.screens.settings

import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.store.AddonStore
import com.weldevio.core.thirdparty.pkg.PackageImpl
import com.weldevio.core.thirdparty.pkg.PackageSource
import kotlinx.coroutines.delay

private suspend fun refreshThirdpartyPackage(
    store: AddonStore,
    pkg: PackageSource,
    isLoading: MutableState<Boolean>,
    onUpdateCanFocused: (Boolean) -> Unit,
) {
    onUpdateCanFocused(false)
    isLoading.value = true

    // Throws ClassCastException unless pkg is a PackageImpl.
    val id = (pkg as PackageImpl).info().id
    val name = pkg.name()
    store.packageRepository.refresh(id, name)
    store.reloadPackages()
    delay(2000)
    isLoading.value = false
    onUpdateCanFocused(true)
}
