/*
 * Fetches package descriptions from the URL held in the credential field, imports them, reloads
 * the third party list and resets the form. An empty result counts as a failed fetch: it stops
 * early with an invalid URL message and leaves the form as the user typed it.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles processing user submission for custom third party integration.
 */
internal suspend fun processThirdPartySubmission(
    manager: AddonViewModel,
    snackBarHostState: SnackbarHostState,
    strStartFetching: String,
    thirdParties: AddonViewModel,
    strInvalidUrl: String,
    strFoundPackages: String,
    scaffoldState: BottomSheetScaffoldState,
    isLoadingAddon: State<Boolean>,
    credential: MutableState<String>,
    addToCloud: MutableState<Boolean>,
    checkedBox: MutableState<Boolean>
) {
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)
    snackBarHostState.showSnackbar(strStartFetching)
    val packages = thirdParties.fetchPackages(credential.value)
    if (packages.isEmpty()) {
        snackBarHostState.showSnackbar(strInvalidUrl)
        manager.setLoading(false)
        return
    }

    val newPackages = thirdParties.importPackages(packages)
    thirdParties.reloadThirdParty()
    // strFoundPackages receives the count and a plural suffix: 3 packages give 3 and "s", while 1
    // package gives 1 and an empty suffix.
    val plural = if (packages.size > 1) "s" else ""
    val result = String.format(strFoundPackages, packages.size, plural)
    snackBarHostState.showSnackbar(result)
    manager.setLoading(false)
    scaffoldState.bottomSheetState.d()
    // After a successful import the form resets, and the legal checkbox is set back to checked.
    credential.value = ""
    addToCloud.value = false
    checkedBox.value = true
}
