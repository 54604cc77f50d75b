/*
 * Builds a magnet link from the queue item's hash and trackers and offers it to each debrid
 * service that passes the filter, in list order, until one returns a non-empty list. That list
 * goes into resolvedUrl and the loading flag is cleared. If no service returns one, both stay
 * unchanged.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import af.EpisodeSelection
import af.MediaItem
import af.QueueItem
import com.weldevio.core.thirdparty.resolve.DebridResolver
import com.weldevio.core.thirdparty.service.DebridService
import kotlin.jvm.internal.Ref
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Resolves the url into internal stream path
 */
suspend fun resolveMagnetUrl(it: QueueItem, resolve: MediaItem, resolvedUrl: Ref.ObjectRef<MutableList<String>>, resolves: State<List<DebridService>>, id: MutableState<EpisodeSelection?>, isLoadingResolve: MutableState<Boolean>) {
    // Each service is cast to DebridResolver, both for the filter and for the call below.
    resolves.value.filter { (it as DebridResolver).f().g }.forEach { debridService ->
        val infoHash: String = it.e.orEmpty()
        val trackerList: List<String> = it.f.orEmpty()
        val trackers: String = trackerList
            .map {
                "tr=${
                    URLEncoder.encode(
                        it,
                        StandardCharsets.UTF_8.toString()
                    ).replace("+", "%20")
                }"
            }
            .let {
                // With no trackers the suffix is empty, so the link ends right after the hash.
                if (it.isNotEmpty()) "&${it.joinToString("&")}" else ""
            }
        // The root locale keeps the uppercased hash the same whatever the device language is.
        val magnetUrl = "magnet:?xt=urn:btih:${infoHash.uppercase(Locale.ROOT)}$trackers"

        // Without a selection, both episode numbers default to 1.
        val urlStream = (debridService as DebridResolver).e(magnetUrl, resolve.b, id.value?.b ?: 1, id.value?.c ?: 1)

        if(urlStream!=null && urlStream.a.isNotEmpty()) {
            isLoadingResolve.value = false

            resolvedUrl.element = urlStream.a.toMutableList()
            // Returning ends the loop, so later services are not asked.
            return
        }
    }
}
