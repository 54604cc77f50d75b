/*
 * Builds an Orion addon manifest URL from the filter settings and the user's key. In update mode
 * it saves that URL over the addon named "orion"; otherwise it fetches the manifest and reports
 * the outcome. Every path sets isLoading true first, then clears it and calls onBack.
 */
package com.weldevio.player.screens.authentication.addons.orion

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.local.store.NativeLib
import com.weldevio.core.data.remote.dto.ConfigOrion
import com.weldevio.core.data.remote.dto.UserO
import com.weldevio.core.domain.repository.AddonRepository
import com.weldevio.core.viewmodel.store.AddonStore
import com.weldevio.player.R
import kotlinx.coroutines.delay

internal suspend fun orionFilterDisplayFilterSubmit(
    onUpdate: (ConfigOrion) -> Unit,
    streamConfig: ConfigOrion,
    user: UserO,
    isUpdate: Boolean,
    store: AddonStore,
    snackBarHostState: SnackbarHostState,
    msgSuccess: String,
    context: Context,
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    limitCount: MutableState<String>,
    pkg: State<List<AddonRepository>>
) {
  isLoading.value = true
  // Text that is not a number falls back to 10: "25" gives 25, while "" or "abc" give 10.
  val limitCountFilter = limitCount.value.toIntOrNull() ?: 10
  // Only the limit is taken from the form here; every other setting is read from streamConfig as
  // passed in.
  onUpdate(streamConfig.copy(limitCount = limitCountFilter))
  // Pipe-separated addon configuration embedded in the manifest path
  val manifestJsonOrion = listOf(
      "limit=" + limitCountFilter,
      "sortvalue=" + streamConfig.sortValue,
      if (streamConfig.sortLanguages.isEmpty()) "sortlanguages=en"
      else {
        "sortlanguages=" + streamConfig.sortLanguages.joinToString(",")
      },
      "videoquality=" + streamConfig.videoQuality.joinToString(","),
      "videocodec=h264,h265,h266",
      "audiochannels=1_8",
      "orion=" + user.key
  ).joinToString("|")
  // Only the first access entry is added, as a flag: access ["x", "y"] appends "|x=1".
  val manifestJsonAccessDebrid = if (streamConfig.access.isNotEmpty()) {
    manifestJsonOrion + "|" + streamConfig.access
        .first() + "=1"
  } else {
    manifestJsonOrion
  }
  // The built settings string becomes one path segment between the resolver base and
  // "/manifest.json".
  val repoUrlOrion = NativeLib.resolver() + "addons/" + manifestJsonAccessDebrid + "/manifest.json"
  if (isUpdate) {
    // If no addon is named "orion", nothing is saved or shown; loading is cleared and the screen
    // goes back.
    val addonOrion = pkg.value
        .filter {
          it.descriptor().name == "orion"
        }
    if (addonOrion.isNotEmpty()) {
      store.saveAddon(addonOrion.first().descriptor().id, repoUrlOrion, true)
      // showSnackbar suspends until the snackbar is dismissed, so refresh and navigation wait for
      // it.
      snackBarHostState.showSnackbar(message = msgSuccess)
      store.refresh()
      delay(500)
      isLoading.value = false
      onBack()
    } else {
      isLoading.value = false
      onBack()
    }

  } else {
    // A null result shows the can't-get-manifest message; otherwise the adding message is shown
    // and the store is refreshed.
    val detailAddonAdd = store.repository.fetchManifest(repoUrlOrion)
    if (detailAddonAdd == null) {
      snackBarHostState.showSnackbar(
          message = context.getString(R.string.tv_orion_cant_get_manifest_detail)
      )
      isLoading.value = false
      onBack()
    } else {
      snackBarHostState.showSnackbar(
          message = context.getString(R.string.tv_orion_adding_third_party)
      )
      store.refresh()
      isLoading.value = false
      onBack()
    }
  }
}
