/*
 * Looks up playlist matches for a chosen item on the IO dispatcher and publishes the result and
 * loading flag through the delegates. It then either opens a lone match directly or moves focus to
 * the recommended or related list.
 */
package com.weldevio.player.screens.dashboard

import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.playlist.controller.PlaylistController
import com.weldevio.playlist.controller.discoverPlaylistMatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.DiscoverResult
import unnamed.FocusRequest
import unnamed.JobDelegate
import unnamed.toMetaObject

internal suspend fun resolveSearchMatch(
    vm: PlaylistController,
    item: MetaObject,
    onItemClicked: (MetaObject) -> Unit,
    recommendFocusRequester: FocusRequest,
    relatedFocusRequester: FocusRequest,
    isLoading: JobDelegate,
    match: JobDelegate,
    ) {
    isLoading.value = true
    val cc = withContext(Dispatchers.IO) {
        discoverPlaylistMatch(vm.discoverContext, item, vm.mediaCenterRepository)
    }
    // An empty result holds the loading state for two more seconds before it is published.
    if (cc.matches.isEmpty() && cc.related.isEmpty())
        delay(2_000)
    match.value = cc
    isLoading.value = false

    // Exactly one match with no related items opens that match and never touches focus.
    if (cc.matches.size == 1 && cc.related.isEmpty()) {
        val metaObject = cc.matches.first().toMetaObject(null)
        onItemClicked(metaObject)
        return
    }

    if ((match.value as DiscoverResult).matches.isNotEmpty()) {
        delay(500)
        recommendFocusRequester.request()
    } else if ((match.value as DiscoverResult).related.isNotEmpty()) {
        delay(500)
        relatedFocusRequester.request()
    }
}
