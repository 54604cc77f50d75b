package com.weldevio.player.v2.view.layout

import androidx.compose.foundation.e2_2

/**
 * Builds the list key of an audio track row from its index and item.
 */
internal class ItemKeyLambda(
    private val key: e2_2,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is passed along with its index, so the key can depend on the track.
        return key.invoke(index, items[index])
    }
}
