/*
 * Asks each resolvable resolver in turn and returns the URLs of the first one that yields any,
 * clearing the loading flag when it does; otherwise returns an empty list.
 */
package com.weldevio.player.v3.mobile

import unnamed.StreamResource
import unnamed.MediaDetails
import unnamed.PlayerUiState
import unnamed.b87
import unnamed.uj4
import unnamed.StreamResolver
import unnamed.MediaTypes
import unnamed.StreamUtils

internal suspend fun resolveStreams(
    resource: StreamResource,
    details: MediaDetails,
    state: PlayerUiState,
    resolves: b87<List<StreamResolver>>,
    isLoadingResolve: uj4<Boolean>,
): List<String> {
    // Resolvers run one after another. The type goes through MediaTypes.aliases and falls back to
    // the raw type.
    resolves.value.filter { it.source().resolvable }.forEach { resolver ->
        resolver.resolve(
            title = StreamUtils.buildTitle(
                resource.filename ?: "",
                resource.sources ?: emptyList()
            ),
            filename = resource.filename ?: "",
            infoHash = resource.hints.infoHash,
            type = MediaTypes.aliases[details.meta.type] ?: details.meta.type,
            season = state.season ?: 1,
            episode = state.episode ?: 1
        )?.let { streams ->
            if (streams.urls.isNotEmpty()) {
                // The flag is cleared here, which is why the caller clears it itself only for
                // direct URLs.
                isLoadingResolve.value = false
                return streams.urls.toMutableList()
            }
        }
    }

    return emptyList()
}
