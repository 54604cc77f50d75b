/*
 * Moves focus in the channel list to a preselected channel once, then starts its playback. The
 * stream id, or else the channel id, is matched against each item's playlistId. Up to 18 attempts
 * each wait for paged items, find the id in the loaded snapshot, scroll to it, wait until it is
 * visible and request focus through the per-id FocusRequester map. On success the selection and
 * playback values go into the caller's state holders, and initialFocusDone makes any later call
 * return at once.
 */
package com.weldevio.player.screens.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import com.weldevio.billing.viewmodels.PremiumStatusUiModel
import com.weldevio.core.utils.Logger
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.MediaEntityModel
import kotlinx.coroutines.delay

internal suspend fun initialFocusEffect(
    categories: List<CategoryEntityModel>,
    channelId: String,
    streamId: String,
    channels: LazyPagingItems<MediaEntityModel>,
    initialFocusDone: MutableState<Boolean>,
    lazyListChannel: LazyListState,
    channelFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    snackBarHostState: SnackbarHostState,
    activeCodeFirst: String,
    lastChannelItem: MutableState<String?>,
    lastMediaEntityModel: MutableState<MediaEntityModel?>,
    isFetchingLink: MutableState<Boolean>,
    uiPremiumState: State<PremiumStatusUiModel>,
    link: MutableState<String?>,
    isPlaying: MutableState<Boolean>,
    id: MutableLongState,
) {
    if (initialFocusDone.value) return
    if (categories.isEmpty()) return

    Logger.log(
        "INIT",
        "initialFocus: start; initCat=$channelId initChannel=$streamId channels.itemCount=${channels.itemCount} liveTabs=${categories.size}",
    )
    delay(80)

    // streamId takes priority; blank or "-" counts as unset. For example, streamId "-" with
    // channelId "42" targets "42". If both are unset the function returns and initialFocusDone
    // stays false.
    val targetId = streamId.takeIf { it.isNotBlank() && it != "-" }
        ?: channelId.takeIf { it.isNotBlank() && it != "-" }
        ?: return

    Logger.log("INIT", "initialFocus: trying initChannel=$targetId")
    // Every failed step retries after a pause of 100–120 ms. If all 18 attempts fail, the loop
    // ends without setting initialFocusDone.
    repeat(18) { attempt ->
        if (initialFocusDone.value) return
        if (channels.itemCount <= 0) {
            Logger.log("INIT", "initChannel attempt=${attempt + 1}: channels.itemCount=0; wait")
            delay(100)
            return@repeat
        }

        // itemSnapshotList holds null for pages not yet loaded, so only ids in loaded pages can
        // match. Reading it does not trigger a page load.
        val index = (0 until channels.itemCount).firstOrNull { idx ->
            channels.itemSnapshotList[idx]?.playlistId?.toString() == targetId
        }

        if (index == null) {
            Logger.log(
                "INIT",
                "initChannel attempt=${attempt + 1}: id not in loaded window; itemCount=${channels.itemCount}",
            )
            delay(120)
            return@repeat
        }

        Logger.log("INIT", "initChannel attempt=${attempt + 1}: found index=$index; scroll")
        lazyListChannel.animateScrollToItem(index)

        // If the item does not become visible, this attempt fails and is retried.
        val visible = awaitItemVisible(lazyListChannel, index, timeoutMs = 4_000)
        if (!visible) {
            Logger.log("INIT", "initChannel attempt=${attempt + 1}: item not visible after scroll (timeout)")
            delay(120)
            return@repeat
        }

        delay(60)

        // Keys are the same string id used for matching. A missing entry means the row has not
        // registered a requester yet.
        val requester = channelFocusRequesters[targetId]
        if (requester == null) {
            Logger.log(
                "INIT",
                "initChannel attempt=${attempt + 1}: FocusRequester missing for id=$targetId; wait",
            )
            delay(120)
            return@repeat
        }

        // The focus node may not be attached yet; treat that as a failed attempt.
        val focused = try {
            requester.requestFocus()
        } catch (e: IllegalStateException) {
            false
        }
        if (focused) {
            Logger.log(
                "INIT",
                "initChannel: requestFocus success for id=$targetId index=$index; autoPlay start",
            )
            // This is set before playback is decided. A null peek or a Free status therefore also
            // ends all later tries.
            initialFocusDone.value = true

            // peek reads the item without counting as an access that would trigger loading.
            val item = channels.peek(index)
            if (item == null) {
                Logger.log("INIT", "initChannel: peek(index=$index) is null; skip autoPlay")
                return
            }

            lastChannelItem.value = item.playlistId.toString()
            lastMediaEntityModel.value = item
            isFetchingLink.value = false

            // Free users get only the snackbar, but the selection is already stored above.
            // showSnackbar suspends until the snackbar is dismissed.
            if (uiPremiumState.value == PremiumStatusUiModel.Free) {
                snackBarHostState.showSnackbar(activeCodeFirst)
                return
            }

            // If there is a direct link it plays at once. If not, id and isFetchingLink are set so
            // the link can be fetched first.
            if (item.streamLink.isNotEmpty()) {
                link.value = item.streamLink
                isPlaying.value = true
                Logger.log("INIT", "initChannel: play direct streamLink for id=${item.playlistId}")
            } else {
                id.longValue = item.playlistId
                isFetchingLink.value = true
                Logger.log(
                    "INIT",
                    "initChannel: streamLink empty -> fetch then play for id=${item.playlistId}",
                )
            }
            return
        }

        Logger.log(
            "INIT",
            "initChannel attempt=${attempt + 1}: requestFocus failed (node not ready); retry",
        )
        // Focus can fail while the node is still unattached; the next attempt redoes the search,
        // scroll and visibility check.
        delay(120)
    }
}
