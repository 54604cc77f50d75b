/*
 * Logs a fixed debug entry under the URL tag reporting emptiness.
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.core.utils.DebugLog

internal fun logEmpty() {
    DebugLog.log("URL", "EMPTY")
}
