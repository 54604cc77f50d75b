/*
 * Resolves the list of playable URLs for an item by polling shared state. When the link item count
 * is zero, it builds one URL from the playlist's url, the item type mapped through
 * MediaTypeMaps.playlistTypes, the username, the password, the stream id and the container
 * extension. Otherwise it returns the observed stream link once one appears. It checks every two
 * seconds until the given scope stops being active, and then returns an empty list.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.LongStateHolder
import unnamed.LongStateHolderImpl
import unnamed.MediaTypeMaps
import unnamed.MutableValueState
import unnamed.ValueState

internal suspend fun fetchStreamLinks(
    item: MetaObject,
    linkItemCountDelegate: ValueState<Long>,
    playlistDelegate: ValueState<PlayListEntityModel?>,
    streamIdDelegate: LongStateHolder,
    containerExtensionDelegate: MutableValueState<String>,
    observeLinkDelegate: ValueState<StreamEntityModel?>,
    scope: CoroutineScope,
): List<String> {
    while (scope.isActive) {
        // Without link items the stream URL is built from the playlist credentials.
        if (linkItemCountDelegate.value == 0L) {
            val url = playlistDelegate.value?.url
            val filter = MediaTypeMaps.playlistTypes[item.type]
            val username = playlistDelegate.value?.username
            val password = playlistDelegate.value?.password
            val streamId = (streamIdDelegate as LongStateHolderImpl).longValue()
            val containerExtension = containerExtensionDelegate.value

            // For example, url "base", filter "movie", username "u", password "p", id 42 and
            // extension ".mp4" give "base/movie/u/p/42.mp4". The extension is appended straight
            // after the id, and any null part is appended as the text null.
            val fallbackUrl = StringBuilder()
                .append(url)
                .append("/")
                .append(filter)
                .append("/")
                .append(username)
                .append("/")
                .append(password)
                .append("/")
                .append(streamId)
                .append(containerExtension)
                .toString()

            return listOf(fallbackUrl)
        }

        observeLinkDelegate.value?.let { streamLink ->
            return listOf(streamLink.stream)
        }
        // Neither case is resolved yet, so it waits two seconds before reading both states again.
        // The delay throws if the scope is cancelled in the meantime.
        delay(2000)
    }

    // Reached when the scope is no longer active at a loop check.
    return emptyList()
}
