package com.weldevio.player.v2.view.layout

class EpisodeItemAccessor(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws for an index outside items even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        // The item is read but no content type is given.
        items[index]
        return null
    }
}
