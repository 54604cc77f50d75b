/*
 * Clears the loading flag once either addon list holds at least one entry; when both lists are
 * empty the flag is left as it was.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.i1_2
import androidx.compose.runtime.s3_2
import com.weldevio.core.thirdparty.service.Addon
import com.weldevio.core.thirdparty.service.DebridAddon

suspend fun finishLoadingIfAddonsPresent(
    nativeAddons: s3_2<List<Addon>>,
    addons: s3_2<List<DebridAddon>>,
    isLoading: i1_2<Boolean>,
) {
    if (nativeAddons.value.isNotEmpty() || addons.value.isNotEmpty()) {
        AddonsViewStates.setLoading(isLoading, false)
    }
}
