/*
 * Builds an add-on manifest URL from the user's stream filter settings. It then either updates the
 * installed add-on whose record name is "orion" or fetches the manifest and adds it as a new
 * add-on. The one function first saves the parsed limit back into the config and joins the filter
 * parameters with "|". It then branches on isUpdate, and every path ends by clearing the loading
 * flag and calling onBack.
 */
package com.weldevio.player.view.streams

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weldevio.core.data.viewmodels.addons.AddonViewModel
import com.weldevio.core.models.streams.ConfigOrion
import com.weldevio.core.models.streams.UserO
import com.weldevio.core.thirdparty.service.NativeAddon
import com.weldevio.nativelib.base.NativeLib
import records.ThirdPartyAddonRecord

private suspend fun updateFilterAddon(
    localKeyboard: SoftwareKeyboardController?,
    onUpdateStreamConfig: (ConfigOrion) -> Unit,
    streamConfig: ConfigOrion,
    user: UserO,
    isUpdate: Boolean,
    accountManagerViewModel: AddonViewModel,
    snackbarHostState: SnackbarHostState,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    limitCount: MutableState<String>,
    nativeAddons: State<List<NativeAddon>>
) {
    isLoading.value = true
    localKeyboard?.hide()
    // Text that does not parse, such as "abc", falls back to 10, the same default the URL below
    // uses, so the stored config and the URL agree.
    onUpdateStreamConfig(
        streamConfig.copy(
            limitCount = kotlin.runCatching { limitCount.value.toInt() }.getOrDefault(10)
        )
    )
    // An empty sortLanguages list becomes "en". Only the first access entry is appended, so access
    // ["x","y"] adds "|x=1".
    val manifestURL = NativeLib.resolver() + "addons/" + listOf(
        "limit=${kotlin.runCatching { limitCount.value.toInt() }.getOrDefault(10)}",
        "sortvalue=${streamConfig.sortValue}",
        if (streamConfig.sortLanguages.isEmpty()) {
            "sortlanguages=en"
        } else {
            "sortlanguages=${streamConfig.sortLanguages.joinToString(",")}"
        },
        "videoquality=${streamConfig.videoQuality.joinToString(",")}",
        "videocodec=h264,h265,h266",
        "audiochannels=1_8",
        "orion=${user.key}"
    )
        .joinToString("|") +
            streamConfig.access.takeIf { it.isNotEmpty() }?.let { "|${it.first()}=1" }.orEmpty()

    val manifestPath = "$manifestURL/manifest.json"

    if (isUpdate) {
        // Names are compared case-insensitively, and the first match is used.
        val nativeAddon = nativeAddons.value.filter { it.record().name.lowercase() == "orion" }

        val thirdPartyAddonRecord = ThirdPartyAddonRecord.create(
            nativeAddon.firstOrNull()?.record() ?: run {
                isLoading.value = false
                onBack()
                return
            },
            manifestPath,
            manifestPath.removeSuffix("/manifest.json"),
            nsfwHomeOnly = false,
            null
        )

        accountManagerViewModel.repository.updateThirdParty(
            thirdPartyAddonRecord
        )
        snackbarHostState.showSnackbar("Updating config")
        accountManagerViewModel.refreshAddons()
        isLoading.value = false
        onBack()
        return
    }

    // A null result is treated as failure, and refreshAddons runs only when a manifest came back.
    accountManagerViewModel.fetchManifest(
        manifestPath
    )?.also {
        snackbarHostState.showSnackbar("Adding third-party")
        accountManagerViewModel.refreshAddons()
    } ?: run {
        snackbarHostState.showSnackbar("Can't get manifest detail")
    }
    isLoading.value = false
    onBack()
}
