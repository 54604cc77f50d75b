package com.weldevio.player.v2.view.layout

/**
 * Content type of an audio track row; all rows share the same (null) type.
 */
internal class ItemContentTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index, as the key lambda does.
        items[index]
        return null
    }
}
