/*
 * Finds the saved playback position for an item in its histories and stores it as the pending
 * progress. Movies take the first history entry. Other types take the first entry whose s and e
 * equal the pending season and episode. No match, or a null progress, stores 0.
 */
package com.weldevio.player.screens.detail.playlist

import com.weldevio.core.domain.model.thirdparty.MetaObject
import unnamed.IntStateHolder
import unnamed.IntStateHolderImpl
import unnamed.LongStateHolder
import unnamed.LongStateHolderImpl
import unnamed.MutableValueState

private suspend fun loadPendingPlaybackProgress(
    item: MetaObject,
    historiesDelegate: MutableValueState<List<MetaObject>>,
    pendingSeasonDelegate: IntStateHolder,
    pendingEpisodeDelegate: IntStateHolder,
    pendingPlaybackProgressDelegate: LongStateHolder,
) {
    val progress = when (item.type) {
        "movie" -> historiesDelegate.value.firstOrNull()?.progress?.toLong()

        else ->
            historiesDelegate.value.firstOrNull {
                it.s == (pendingSeasonDelegate as IntStateHolderImpl).intValue() &&
                    it.e == (pendingEpisodeDelegate as IntStateHolderImpl).intValue()
            }?.progress?.toLong()
    } ?: 0L

    (pendingPlaybackProgressDelegate as LongStateHolderImpl).setLongValue(progress)
}
