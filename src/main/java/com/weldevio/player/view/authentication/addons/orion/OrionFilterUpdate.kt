package com.weldevio.player.view.authentication.addons.orion

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.addons.ThirdPartyViewModel
import com.weldevio.core.models.streams.ConfigOrion
import com.weldevio.core.models.streams.UserO
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.nativelib.base.NativeLib
import com.weldevio.player.R
import xa.AddonConfig

/**
 * Builds the Orion manifest URL from the config, then fetches it as a new addon or replaces the
 * installed Orion addon's config.
 */
suspend fun updateOrionAddon(
    onUpdate: (ConfigOrion) -> Unit,
    streamConfig: ConfigOrion,
    user: UserO,
    isUpdate: Boolean,
    accountManagerViewModel: ThirdPartyViewModel,
    snackBarHostState: SnackbarHostState,
    context: Context,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    limitCountState: MutableState<String>,
    nativeAddons: State<List<Addon>>
) {
    // we are updating right now
    isLoading.value = true

    // toInt throws on an empty or non-numeric count, so the field must hold digits by now.
    val streamConfigUpdate = streamConfig.copy(
        limitCount = limitCountState.value.toInt(),
    )

    // ensure to update the new count, so that it can be used for building the manifest
    onUpdate(streamConfigUpdate)

    // now, we should attempt to build up that self manifest
    val manifestBase = mutableListOf<String>()

    // now, update the limit
    manifestBase.add("limit=${streamConfigUpdate.limitCount}")

    // Only the limit comes from the updated copy; copy left the other fields unchanged.
    manifestBase.add("sortvalue=${streamConfig.sortValue}")

    // now, determine if the sort languages is an empty list
    if (streamConfig.sortLanguages.isEmpty()) {
        // An empty language list falls back to English so this segment always carries a value.
        manifestBase.add("sortlanguages=en")
    }
    else {
        manifestBase.add("sortlanguages=${streamConfig.sortLanguages.joinToString(",")}")
    }

    // now, we should continue on the other values for here
    manifestBase.add("videoquality=${streamConfig.videoQuality.joinToString(",")}")
    // Codec and channel segments are fixed, not read from the config.
    manifestBase.add("videocodec=h264,h265,h266")
    manifestBase.add("audiochannels=1_8")
    manifestBase.add("orion=${user.key}")

    // now, join them with the separator
    var manifestUrl = manifestBase.joinToString("|")

    // Only the first access entry is sent, e.g. "limit=20|...|orion=KEY|<access>=1".
    if (streamConfig.access.isNotEmpty()) {
        manifestUrl = manifestUrl + "|${streamConfig.access.first()}=1"
    }

    val finalUrl = NativeLib.resolver() + "addons/${manifestUrl}/manifest.json"

    // now, we should proceed to install or add the addon as needed
    if (!isUpdate) {
        val manifest = accountManagerViewModel.fetchManifest(finalUrl)

        // On failure only a snackbar is shown; the flow still ends and navigates back.
        if (manifest == null) {
            snackBarHostState.showSnackbar(context.getString(R.string.tv_orion_cant_get_manifest_detail))
        }
        else {
            // now, we can say that we are adding a new addon to the third party
            snackBarHostState.showSnackbar(context.getString(R.string.tv_orion_adding_third_party))

            // now, reload the addons
            accountManagerViewModel.reloadAddons()
        }
    }
    else {
        // we need to locate the specific addon, so that we can add the new config
        val orionAddon = nativeAddons.value.filter { it.manifest().name.lowercase() == "orion" }

        // Matching lowercases the name, so any casing of "orion" counts; only the first match is
        // updated.
        if (orionAddon.isNotEmpty()) {
            // now, we can add the addon with the new manifest url
            accountManagerViewModel.addAddon(
                AddonConfig.of(
                    orionAddon[0].manifest(),
                    finalUrl, // for our addon config, remove the manifest.json
                    finalUrl.removeSuffix("/manifest.json"),
                    data = null
                )
            )

            // now, we can update the snack bar
            snackBarHostState.showSnackbar(context.getString(R.string.tv_orion_updating_config))

            // now, we should reload the addons, so that we can reflect the changes accordingly
            accountManagerViewModel.reloadAddons()
        }
        else {
            // we can then turn off the current process
            isLoading.value = false

            // now, we can just navigate back, since we are no longer able to update the third party
            onBack()
            // Returns early so the shared cleanup below doesn't call onBack a second time.
            return
        }
    }

    // now, we are no longer loading
    isLoading.value = false

    // now, we should navigate back to the previous screen
    onBack()
}
