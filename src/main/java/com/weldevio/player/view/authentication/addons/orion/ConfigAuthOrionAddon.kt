/*
 * Reads Orion stream settings from the native addon named "orion" (any case) into streamConfig and
 * userOrion. The last path segment of its transport URL, minus "/manifest.json", is URL-decoded
 * and split on "|" into key=value pairs. Known keys update the config or look up the user by key.
 * It calls onBack when the addon is missing, the URL has no segment, or no user is set.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weldevio.core.data.viewmodels.media.OrionViewModel
import com.weldevio.core.models.streams.ConfigOrion
import com.weldevio.core.models.streams.UserO
import com.weldevio.core.thirdparty.service.Addon
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

@Suppress("LocalVariableName")
internal suspend fun configAuthOrionAddon(
    onBack: () -> Unit,
    orionViewModel: OrionViewModel,
    nativeAddons: State<List<Addon>>,
    streamConfig: MutableState<ConfigOrion>,
    userOrion: MutableState<UserO?>,
) {
    val nativeAddon = nativeAddons.value
        .filter { it.descriptor().name.lowercase() == "orion" }

    if (nativeAddon.isEmpty()) {
        onBack()
        return
    }

    // The configuration is encoded in the last path segment of the manifest URL
    val config =
        nativeAddon[0].descriptor().transportUrl.removeSuffix("/manifest.json").split("/")

    // A URL with no "/" splits into a single element, so there is no configuration segment to
    // read.
    if (config.size <= 1) {
        onBack()
        return
    }

    val first = URLDecoder.decode(config[config.size - 1], StandardCharsets.UTF_8.name())
    val second = first.split("|")

    second.forEach {
        // Pairs whose value holds "=" split into more than two parts and are skipped, as are
        // unknown keys. For example, "limit=abc" falls back to 10.
        val partri = it.split("=")

        if (partri.size == 2) {
            when (partri[0]) {
                "videoquality" -> streamConfig.value =
                    streamConfig.value.copy(videoQuality = partri[1].split(","))

                "sortlanguages" -> streamConfig.value =
                    streamConfig.value.copy(sortLanguages = partri[1].split(","))

                "sortvalue" -> streamConfig.value = streamConfig.value.copy(sortValue = partri[1])
                "limit" -> streamConfig.value =
                    streamConfig.value.copy(
                        limit = partri[1].toIntOrNull() ?: 10
                    )

                "orion" -> userOrion.value = orionViewModel.fetchUserByKey(partri[1])
                "realdebrid",
                "torbox",
                "offcloud",
                "easydebrid",
                "debridlink",
                "alldebrid",
                "debrider",
                "premiumize"
                    -> {
                    // Each debrid key replaces the whole list, so only the last one in the string
                    // is kept.
                    streamConfig.value = streamConfig.value.copy(debrids = listOf(partri[0]))
                }
            }
        }
    }

    if (userOrion.value == null) {
        onBack()
    }
}
