/*
 * Returns each row's key by calling key with the index and the item at that index.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.foundation.a2_2

class EpisodeKeyMapper(
    private val key: a2_2,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
