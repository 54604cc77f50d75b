/*
 * Maps a numeric list position to the content type computed for the list element there.
 */
package com.weldevio.player.v2.cast

class CastVlcIndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return contentType(items[(index as Number).toInt()])
    }
}
