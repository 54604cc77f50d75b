package com.weldevio.player.v3.tv

import unnamed.MediaDetail
import unnamed.MediaTypeAliases
import unnamed.MutableStateDelegate
import unnamed.PlayerUiState
import unnamed.StreamItem
import unnamed.StreamResolver2
import unnamed.mapIdFromStream

/**
 * Tries each enabled resolver in order.
 * Stops at the FIRST one that returns ANY streams and clears the loading flag.
 */
internal suspend fun resolveStreams(
    resource: StreamItem,
    details: MediaDetail,
    state: PlayerUiState,
    resolves: List<StreamResolver2>,
    isLoadingResolve: MutableStateDelegate<Boolean>,
): MutableList<String>? {
    // Disabled resolvers are skipped. List order sets priority, so the first resolver with any URL
    // wins even if a later one has more.
    for (resolve in resolves.filter { it.source().enabled }) {
        val result = resolve.fetchStreams(
            id = resource.code.orEmpty().mapIdFromStream(resource.sources ?: emptyList()),
            code = resource.code.orEmpty(),
            headers = resource.hints.headers,
            mediaType = MediaTypeAliases[details.meta.type] ?: details.meta.type,
            season = state.season ?: 1,
            episode = state.episode ?: 1,
        )
        // If the resolver returned ANY streams,
        // stop here — don't try the next resolver. Return all of its URLs.
        if (result != null && result.urls.isNotEmpty()) {
            isLoadingResolve.value = false
            return result.urls.toMutableList()
        }
    }
    // Reached when no resolver is enabled or none returns URLs. The loading flag is then left set
    // for the caller to clear.
    return null
}
