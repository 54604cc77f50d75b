/*
 * Logs the model's URL under the URL tag; a null model logs "FOUND null".
 */
package com.weldevio.playlist.viewmodels

import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.StreamEntityModel

internal fun logFound(model: StreamEntityModel?) {
    DebugLog.log("URL", "FOUND ${model?.url}")
}
