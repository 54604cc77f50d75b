/*
 * Helpers for a live TV screen that set up the player and view model for live media, pick the
 * starting category tab, run a clock that triggers guide reloads, and wait for a list row to
 * appear on screen. The functions write into Compose state holders passed in by the caller: the
 * tab index, the focus requester map, the tick counter and the current time. refreshProgrammeNow
 * loops until its coroutine is cancelled, so it needs a coroutine of its own.
 */
package com.weldevio.player.v2.livetv

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.ProgrammeEntityModel
import com.weldevio.player.controller.MediaPlayerController
import com.weldevio.playlist.models.PlayListMediaType
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

fun CoroutineScope.setupLiveTvPlayer(
    mediaPlayer: MediaPlayerController,
    context: Context,
    vm: PlaylistViewModel
) {
    mediaPlayer.setUserAgent(DebugLog.userAgent(context))
    mediaPlayer.setHeaders(mapOf("User-Agent" to "Dalvik 2.1.0"))
    vm.setMediaType(PlayListMediaType.LIVE_TV.value)
    // 5 already lies within 0..20, so the stored retry count is 5.
    vm.channelRetryAttempts.value = 5.coerceIn(0, 20)
}

fun CoroutineScope.selectInitialCategory(
    liveTabs: List<CategoryEntityModel>,
    initCat: String?,
    vm: PlaylistViewModel,
    selectedTabIndex: MutableIntState,
    categoryFocusRequesters: SnapshotStateMap<String, FocusRequester>
) {
    if (liveTabs.isEmpty()) return
    // A blank or "-" category, or an id missing from liveTabs, falls back to the current index;
    // e.g. three tabs with a stored index of 7 clamp to 2.
    val initialIndex = initCat
        ?.takeIf { it.isNotBlank() && it != "-" }
        ?.let { cat -> liveTabs.indexOfFirst { it.categoryId == cat }.takeIf { it >= 0 } }
        ?: selectedTabIndex.intValue
    selectedTabIndex.intValue = initialIndex.coerceIn(0, liveTabs.lastIndex)
    vm.selectCategory(liveTabs[selectedTabIndex.intValue].categoryId)
    // Requesters are keyed by category name, and existing entries are kept so focus targets stay
    // the same.
    liveTabs.forEach { cat ->
        if (!categoryFocusRequesters.containsKey(cat.name)) {
            categoryFocusRequesters[cat.name] = FocusRequester()
        }
    }
}

fun CoroutineScope.observeIsPlaying(isPlaying: MutableState<Boolean>) {
    if (!isPlaying.value) return
}

suspend fun CoroutineScope.refreshProgrammeNow(
    programmeCache: SnapshotStateMap<String, List<ProgrammeEntityModel>>,
    vm: PlaylistViewModel,
    stepRefresh: MutableIntState,
    nowMs: MutableLongState
) {
    while (true) {
        coroutineContext.ensureActive()
        delay(1_000)
        // Ticks about once a second, so the guide check runs roughly every 10 seconds.
        stepRefresh.intValue = stepRefresh.intValue + 1
        nowMs.longValue = System.currentTimeMillis()
        if (stepRefresh.intValue != 10) continue
        // Every 10 ticks, reload when any cached guide has no programme left that ends in the future
        val snapshot = programmeCache.toMap()
        // An empty guide maps to Long.MIN_VALUE and so always counts as expired.
        if (snapshot.any { (_, epg) -> (epg.maxOfOrNull { it.end } ?: Long.MIN_VALUE) < nowMs.longValue }) {
            vm.refreshProgrammes()
        }
        stepRefresh.intValue = 0
    }
}

suspend fun awaitLazyListItemVisible(listState: LazyListState, index: Int, timeoutMs: Long): Boolean {
    // Returns true once the row is laid out, or false if the timeout passes first.
    return withTimeoutOrNull(timeoutMs) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.any { it.index == index } }
            .first { it }
    } ?: false
}
