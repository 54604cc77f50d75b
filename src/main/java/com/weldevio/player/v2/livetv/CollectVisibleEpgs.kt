/*
 * Pairs the visible EPG requests with the focused request and pushes the pair to the ViewModel. It
 * sends a pair only after it differs from the last one and has held steady for five seconds.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.weldevio.playlist.viewmodels.PlaylistViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.time.Duration.Companion.seconds

/**
 * Watches for changes in the set of visible channels (and/or the focused channel) and
 * updates the ViewModel accordingly.
 */
@OptIn(FlowPreview::class)
suspend fun collectVisibleEpgs(
    visibleEpgs: State<Set<VisibleEpgRequest>>,
    focusedEpg: MutableState<VisibleEpgRequest?>,
    vm: PlaylistViewModel
) {
    // Reading both states inside the block makes a change to either one emit again. Equal pairs
    // are then dropped, and any new pair within 5000 ms restarts the wait.
    snapshotFlow {
        visibleEpgs.value to focusedEpg.value
    }
        .distinctUntilChanged()
        .debounce { 5.seconds.inWholeMilliseconds }
        .collect { (visible, focused) ->
            vm.updateFocusedAndVisibleChannels(
                focused = focused,
                visible = visible
            )
        }
}
