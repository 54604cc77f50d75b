/*
 * Checks a credential for the named service through the account service. On success it stores the
 * credential, reloads services and sets restoreListFocusOnReturn before calling l() on
 * navController. A failed lookup shows an error snackbar and passes focus to
 * restoreCredentialFocus, with stored services left unchanged.
 */
package com.weldevio.player.screens.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.h0_2
import com.weldevio.core.data.viewmodels.store.AddonStore
import kotlinx.coroutines.delay

private suspend fun submitCredential(
    store: AddonStore,
    item: String,
    onUpdateCanFocused: (Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    navController: h0_2,
    restoreCredentialFocus: () -> Unit,
    isLoading: MutableState<Boolean>,
    credential: MutableState<String>,
    restoreListFocusOnReturn: MutableState<Boolean>
) {
    isLoading.value = true

    // Resolve the user for the entered credential
    val resolveUser = store.accountService.resolveUser(item, credential.value)

    // A null user ends the flow, and loading is cleared before showSnackbar, which suspends until
    // the snackbar is dismissed.
    if (resolveUser == null) {
        isLoading.value = false
        snackBarHostState.showSnackbar("Invalid API Key")
        restoreCredentialFocus()
        return
    }

    onUpdateCanFocused(false)
    // With an empty email, the message ends in a comma and space, for example "Connected to x
    // successfully, ".
    val email = if (resolveUser.email.isNotEmpty() == true) "Email: ${resolveUser.email}" else ""
    snackBarHostState.showSnackbar("Connected to $item successfully, $email")

    store.updateService(item, credential.value)
    store.reloadServices()
    delay(3000)
    snackBarHostState.showSnackbar("Update addon successfully")
    isLoading.value = false
    restoreListFocusOnReturn.value = true
    navController.l()
}
