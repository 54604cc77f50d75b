/*
 * Validates and submits the addon form, taking a path that depends on the selected type. Types
 * mapped to true in dItems are checked as debrid accounts and saved when the key works. The
 * "thirdparty" type is validated and then passed to a confirmation dialog rather than saved here.
 * Any other type just closes the form.
 */
package com.weldevio.player.view.dashboard.debrid

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.utils.DeviceIdUtils
import kotlinx.coroutines.delay
import stateutils.StateUtils

/**
 * Launched in a coroutine from [AddonV2].
 * Handles submitting the addon form for debrid services and third party addons.
 */
internal suspend fun submitAddonForm(
    keyboard: SoftwareKeyboardController?,
    manager: AddonViewModel,
    dItems: Map<String, Boolean>,
    thirdParties: AddonViewModel,
    strConnectedEmail: String,
    snackBarHostState: SnackbarHostState,
    strConnectedSuccess: String,
    strUpdateSuccess: String,
    strInvalidApiKey: String,
    strAcceptLegalCommitment: String,
    strInvalidUrl: String,
    scaffoldState: BottomSheetScaffoldState,
    isLoadingAddon: State<Boolean>,
    type: MutableState<String>,
    credential: MutableState<String>,
    addToCloud: MutableState<Boolean>,
    checkedBox: MutableState<Boolean>,
    showThirdPartyConfirmDialog: MutableState<Boolean>
) {
    // The keyboard is hidden before the loading guard, so it closes even when the call is ignored.
    keyboard?.hide()
    if (StateUtils.isTrue(isLoadingAddon)) return
    manager.setLoading(true)

    // A type absent from dItems reads as null and skips this branch.
    if (dItems[type.value] == true) {
        val account = thirdParties.checkDebridAccount(type.value, credential.value)
        if (account == null) {
            snackBarHostState.showSnackbar(strInvalidApiKey)
        } else {
            // When the email is empty, the connected message gets an empty details string in place
            // of a formatted email line.
            val userDetails = if (account.email.isNotEmpty())
                String.format(strConnectedEmail, account.email) else ""
            val result = String.format(strConnectedSuccess, type.value, userDetails)
            snackBarHostState.showSnackbar(result)
            thirdParties.saveDebrid(type.value, credential.value, addToCloud.value)
            thirdParties.reloadDebrid()
            // Loading stays set through this wait and both snackbars, because showSnackbar
            // suspends until the snackbar is dismissed.
            delay(3000)
            snackBarHostState.showSnackbar(strUpdateSuccess)
        }
    } else if (type.value == "thirdparty") {
        if (!checkedBox.value) {
            manager.setLoading(false)
            snackBarHostState.showSnackbar(strAcceptLegalCommitment)
            return
        }
        if (!DeviceIdUtils.isValidUrl(credential.value)) {
            manager.setLoading(false)
            snackBarHostState.showSnackbar(strInvalidUrl)
            return
        }
        if (!credential.value.contains("json")) {
            manager.setLoading(false)
            snackBarHostState.showSnackbar(strInvalidUrl)
            return
        }
        manager.setLoading(false)
        showThirdPartyConfirmDialog.value = true
        return
    }

    // This point is reached after the debrid branch whether the key check failed or passed, and
    // also for types that take neither path.
    manager.setLoading(false)
    scaffoldState.bottomSheetState.d()
    credential.value = ""
    addToCloud.value = false
}
