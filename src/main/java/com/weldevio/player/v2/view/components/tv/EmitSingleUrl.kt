/*
 * Wraps one URL in a single-element list and passes it to the link callback.
 */
package com.weldevio.player.v2.view.components.tv

private fun emitSingleUrl(
    url: String,
    onNewLink: (List<String>) -> Unit,
) {
    onNewLink(listOf(url))
}
