/*
 * A function object that writes a chosen content filter into the discover context's UI state,
 * retrying compare-and-set until it succeeds.
 */
package com.weldevio.player.screens.search

import com.weldevio.core.search.SearchContentFilter
import com.weldevio.playlist.controller.DiscoverContext
import unnamed.SearchUiState

internal class SearchFilterQuery(private val receiver: DiscoverContext) :
    (SearchContentFilter) -> Unit {
    override fun invoke(p1: SearchContentFilter) {
        val uiState = receiver.uiState
        // Retry until the filter is swapped into the state atomically
        while (true) {
            val value = uiState.value
            // Each attempt copies the state it just read, so a lost race reapplies the filter on
            // top of the newer state.
            if (uiState.compareAndSet(value, SearchUiState.copyWith(value as SearchUiState, p1, null, null, false, 30))) {
                break
            }
        }
    }
}
