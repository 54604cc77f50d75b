/*
 * Logs only how many entries a list of any element type holds.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.core.utils.DebugLog

internal fun logFoundLinks(links: List<*>) {
    DebugLog.log("TagPlayList", "FOUND ${links.size}")
}
