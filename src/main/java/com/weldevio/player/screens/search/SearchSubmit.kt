/*
 * A function object that hands the submitted text, unchanged, to the discover context's submit
 * method.
 */
package com.weldevio.player.screens.search

import com.weldevio.playlist.controller.DiscoverContext

internal class SearchSubmit(private val receiver: DiscoverContext) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.submit(p1)
    }
}
