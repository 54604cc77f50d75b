package com.weldevio.player.v3.core

import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.LongStateHolder
import unnamed.MediaTypeAliases
import unnamed.MutableLongState
import unnamed.MutableStateDelegate
import unnamed.StateDelegate
import unnamed.StreamResolver

/**
 * Returns the stream of [observeLink] once [linkItemCount] is non-zero, checking again every 2s
 * while it is still missing; otherwise builds the stream URL from [playlist] and the pending fetch
 * fields through [StreamResolver]. Returns null once [scope] is no longer active or the fetch
 * fields are incomplete.
 */
suspend fun resolveEpisodeLink(
    scope: CoroutineScope,
    playlist: PlayListEntityModel?,
    linkItemCount: StateDelegate<Long>,
    fetchMediaType: MutableStateDelegate<String>,
    fetchStreamId: LongStateHolder,
    fetchContainerExtension: MutableStateDelegate<String>,
    observeLink: StateDelegate<StreamEntityModel?>,
): String? {
    // The loop ends once the caller's timeout cancels the scope, and the function then returns
    // null.
    while (scope.isActive) {
        @Suppress("UNCHECKED_CAST")
        val count = linkItemCount.value as Long
        // A non-zero count means a link is expected from observeLink. It is checked every 2s
        // instead of building a URL.
        if (count != 0L) {
            val resolved = observeLink.value
            if (resolved != null) return resolved.stream
            delay(2000L)
            continue
        }

        @Suppress("UNCHECKED_CAST")
        val mediaType = fetchMediaType.value as String
        val streamId = (fetchStreamId as MutableLongState).longValue
        @Suppress("UNCHECKED_CAST")
        val extension = fetchContainerExtension.value as String
        // Without a playlist, or with a stream id of 0 or less, no URL can be built, so the
        // function returns null.
        if (playlist == null || streamId <= 0L) break

        // Types not listed in the aliases are passed through unchanged.
        val baseType = MediaTypeAliases.aliases[mediaType] ?: mediaType
        // For example, " .mkv " becomes "mkv". An empty extension is passed as null.
        val cleanExt = extension.trim().removePrefix(".").ifEmpty { null }
        val candidates = StreamResolver.resolve(
            playlist.url,
            playlist.username,
            playlist.password,
            streamId.toString(),
            baseType,
            null,
            cleanExt,
        )
        // Only the first candidate is used. An empty list yields null.
        return candidates.firstOrNull()
    }
    return null
}
