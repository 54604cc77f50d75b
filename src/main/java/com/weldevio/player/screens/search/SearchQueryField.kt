/*
 * A function object that passes each new query text straight to the discover context's
 * updateQuery.
 */
package com.weldevio.player.screens.search

import com.weldevio.playlist.controller.DiscoverContext

internal class SearchQueryField(private val receiver: DiscoverContext) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.updateQuery(p1)
    }
}
