package com.weldevio.player.v3.mobile

import com.weldevio.core.domain.model.thirdparty.MetaObject
import kotlinx.coroutines.CoroutineScope
import unnamed.StreamUtils

private suspend fun CoroutineScope.checkHistories(histories: List<MetaObject>) {
    // Trace of the history count only; it has no effect on playback.
    histories.size
    StreamUtils.logger
}
