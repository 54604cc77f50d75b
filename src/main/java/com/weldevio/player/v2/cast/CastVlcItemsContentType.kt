/*
 * Returns null for any argument, through one shared companion instance.
 */
package com.weldevio.player.v2.cast

class CastVlcItemsContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null

    companion object {
        val instance = CastVlcItemsContentType()
    }
}
