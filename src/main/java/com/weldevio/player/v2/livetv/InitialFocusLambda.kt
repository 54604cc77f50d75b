/*
 * Sets the first focus on a live TV screen once, and may start playback of a requested channel.
 * When the screen is entered with a channel id, it searches the loaded page of channels for that
 * id, scrolls to it, and requests focus. For premium users it then plays a cached stream link or
 * asks the playlist view model to fetch one; free users see a snackbar instead. If that fails, or
 * no channel was given, it focuses the requested category, or the first category, in the sidebar,
 * then runs a bounded retry loop for the category. The shared initialFocusDone flag is checked on
 * entry and set true when a focus request succeeds.
 */
package com.weldevio.player.v2.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems

import com.weldevio.billing.viewmodels.PremiumStatusUiModel
import com.weldevio.core.utils.DebugLog
import com.weldevio.database.model.playlist.CategoryEntityModel
import com.weldevio.database.model.playlist.MediaEntityModel
import com.weldevio.playlist.viewmodels.PlaylistViewModel

import kotlinx.coroutines.delay

/**
 * Takes the screen's Compose state holders and writes to them directly, so focus and playback
 * changes are seen by the composables that own them. Focus requesters are looked up by channel id
 * for channels and by category name for categories.
 */
internal class InitialFocusLambda(
    private val liveTabs: List<CategoryEntityModel>,
    private val initCat: String?,
    private val initChannel: String?,
    private val channels: LazyPagingItems<MediaEntityModel>,
    private val categorySidebarListState: LazyListState,
    private val categoryFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    private val initialFocusDone: MutableState<Boolean>,
    private val listState: LazyListState,
    private val channelFocusRequesters: SnapshotStateMap<String, FocusRequester>,
    private val snackBarHostState: SnackbarHostState,
    private val activeCodeFirst: String,
    private val playListViewModels: PlaylistViewModel,
    private val lastChannelItem: MutableState<String?>,
    private val lastMediaEntityModel: MutableState<MediaEntityModel?>,
    private val isFetchingLink: MutableState<Boolean>,
    private val uiPremiumState: State<PremiumStatusUiModel>,
    private val link: MutableState<String?>,
    private val isPlaying: MutableState<Boolean>,
) {
    /**
     * Suspends across many delays, so it must run in a coroutine, and it returns at once if focus
     * was already done or there are no tabs.
     */
    suspend operator fun invoke() {
        if (initialFocusDone.value) return
        if (liveTabs.isEmpty()) return

        // Blank strings and "-" both count as no value; for example initCat "-" gives cat null, so
        // the named-category step is skipped.
        val cat = initCat?.takeIf { it.isNotBlank() && it != "-" }
        val channelId = initChannel?.takeIf { it.isNotBlank() && it != "-" }

        DebugLog.debug(
            "INIT",
            "initialFocus: start; initCat=" + initCat + " initChannel=" + initChannel +
                " channels.itemCount=" + channels.itemCount + " liveTabs=" + liveTabs.size,
        )

        // Short settle delay before the first attempt.
        delay(80)

        // initChannel path:
        // 1) scroll channel list to find channel id
        // 2) wait visible
        // 3) requestFocus
        // 4) start playback of that channel
        if (channelId != null) {
            DebugLog.debug("INIT", "initialFocus: trying initChannel=$channelId")
            // Makes at most 18 attempts; each failed step waits 100 to 120 ms and moves on to the
            // next attempt instead of ending the loop.
            repeat(18) { attempt ->
                if (initialFocusDone.value) return
                // No paged items are loaded yet, so there is nothing to search.
                if (channels.itemCount <= 0) {
                    DebugLog.debug("INIT", "initChannel attempt=${attempt + 1}: channels.itemCount=0; wait")
                    delay(100)
                    return@repeat
                }

                // Scans only the items already in the snapshot and compares their ids as strings,
                // so channelId "42" matches playlistId 42; null placeholders never match.
                val idx = (0 until channels.itemCount).firstOrNull { i ->
                    val media = channels.itemSnapshotList[i]
                    media?.playlistId?.toString() == channelId
                }

                // The channel is not in the loaded window yet; a later attempt may see it after
                // more pages load.
                if (idx == null) {
                    DebugLog.debug(
                        "INIT",
                        "initChannel attempt=${attempt + 1}: id not in loaded window; itemCount=${channels.itemCount}",
                    )
                    delay(120)
                    return@repeat
                }

                DebugLog.debug("INIT", "initChannel attempt=${attempt + 1}: found index=$idx; scroll")
                // awaitScroll waits up to 4000 ms, and its false result is treated as the item not
                // being on screen.
                listState.scrollToItem(idx, 0)
                val visible = awaitScroll(listState, idx, timeoutMs = 4000L)
                if (!visible) {
                    DebugLog.debug("INIT", "initChannel attempt=${attempt + 1}: item not visible after scroll (timeout)")
                    delay(120)
                    return@repeat
                }

                // Gives the visible item time to compose and put its FocusRequester into
                // channelFocusRequesters.
                delay(60)
                val fr = channelFocusRequesters[channelId]
                if (fr == null) {
                    DebugLog.debug(
                        "INIT",
                        "initChannel attempt=${attempt + 1}: FocusRequester missing for id=$channelId; wait",
                    )
                    delay(120)
                    return@repeat
                }

                // requestFocus throws IllegalStateException when the requester is not attached to
                // a node, and that case counts as a failed attempt.
                val focused = try {
                    fr.requestFocus()
                } catch (e: IllegalStateException) {
                    false
                }
                if (focused) {
                    DebugLog.debug(
                        "INIT",
                        "initChannel: requestFocus success for id=$channelId index=$idx; autoPlay start",
                    )
                    // Set before playback starts, so a later call returns early even if the item
                    // below turns out to be null.
                    initialFocusDone.value = true
                    // Reads the item again from the snapshot at the found index; if it is null,
                    // focus stays done but nothing plays.
                    val item = channels.itemSnapshotList[idx]
                    if (item == null) {
                        DebugLog.debug("INIT", "initChannel: peek(index=$idx) is null; skip autoPlay")
                        return
                    }

                    // Records the focused channel as the last one chosen and clears any pending
                    // fetch flag before deciding how to play.
                    lastChannelItem.value = item.playlistId.toString()
                    lastMediaEntityModel.value = item
                    isFetchingLink.value = false
                    val premiumStatus = uiPremiumState.value
                    // Free users get a snackbar with the activeCodeFirst message, and showSnackbar
                    // suspends until the snackbar is dismissed.
                    if (premiumStatus == PremiumStatusUiModel.Free) {
                        snackBarHostState.showSnackbar(message = activeCodeFirst)
                    } else {
                        val cached = item.streamLink
                        // A non-empty cached link is played directly; otherwise streamRequestId is
                        // set so the view model can fetch a link, and isFetchingLink marks it as
                        // pending.
                        if (cached.isNotEmpty()) {
                            link.value = cached
                            isPlaying.value = true
                            DebugLog.debug(
                                "INIT",
                                "initChannel: play direct streamLink for id=${item.playlistId}",
                            )
                        } else {
                            playListViewModels.streamRequestId.value = item.playlistId
                            isFetchingLink.value = true
                            DebugLog.debug(
                                "INIT",
                                "initChannel: streamLink empty -> fetch then play for id=${item.playlistId}",
                            )
                        }
                    }
                    return
                }

                DebugLog.debug(
                    "INIT",
                    "initChannel attempt=${attempt + 1}: requestFocus failed (node not ready); retry",
                )
                delay(120)
            }

            // All 18 attempts failed, so control falls through to the category steps.
            DebugLog.debug(
                "INIT",
                "initialFocus: initChannel focus failed after retries; falling back to initCat/default",
            )
        }

        // Focus the initial category, if one is given.
        if (cat != null) {
            // Finds the category by categoryId but looks up its requester by name, so two tabs
            // with the same name share one requester entry.
            val idx = liveTabs.indexOfFirst { it.categoryId == cat }
            if (idx >= 0) {
                val name = liveTabs[idx].name
                DebugLog.debug(
                    "INIT",
                    "initialFocus: trying initCat=$cat idx=$idx name=$name",
                )
                categorySidebarListState.scrollToItem(idx, 0)
                val visible = awaitScroll(categorySidebarListState, idx, timeoutMs = 4000L)
                // Waits 48 ms after a successful scroll so the sidebar item can register its
                // FocusRequester.
                if (visible) {
                    delay(48)
                    val fr = categoryFocusRequesters[name]
                    if (fr != null) {
                        val success = try {
                            fr.requestFocus()
                        } catch (e: IllegalStateException) {
                            false
                        }
                        // On failure the flag stays false and later steps try again.
                        if (success) {
                            DebugLog.debug(
                                "INIT",
                                "initCat: requestFocus success idx=$idx name=$name",
                            )
                            initialFocusDone.value = true
                        }
                    }
                }
            }
        }

        // With neither initial category nor channel, focus the first category.
        if (cat == null && channelId == null && liveTabs.isNotEmpty()) {
            // Runs only when neither a channel nor a category was given; the first tab name is the
            // key for the requester.
            val firstName = liveTabs.first().name
            DebugLog.debug(
                "INIT",
                "initialFocus: both inits blank -> focus first category name=$firstName",
            )
            categorySidebarListState.scrollToItem(0, 0)
            val visible0 = awaitScroll(categorySidebarListState, 0, timeoutMs = 4000L)
            if (visible0) {
                delay(48)
                val fr = categoryFocusRequesters[firstName]
                if (fr != null) {
                    val success = try {
                        fr.requestFocus()
                    } catch (e: IllegalStateException) {
                        false
                    }
                    if (success) {
                        DebugLog.debug("INIT", "defaultCat: requestFocus success name=$firstName")
                        initialFocusDone.value = true
                    }
                }
            }
        }

        // Retry focusing the target category a few times.
        repeat(12) {
            // Each of the 12 iterations waits 100 ms first, and the loop returns at the first
            // successful focus.
            delay(100)
            if (liveTabs.isEmpty()) return
            // The target is cat's index, or 0 when cat is absent or unknown; for example a cat
            // missing from liveTabs gives indexOfFirst -1, which becomes 0, the first tab.
            val targetIdx = cat
                ?.takeIf { it.isNotBlank() && it != "-" }
                ?.let { c -> liveTabs.indexOfFirst { it.categoryId == c }.let { i -> if (i < 0) 0 else i } }
                ?: 0
            // liveTabs is non-empty here, so coerceIn keeps the index within 0..lastIndex.
            val name = liveTabs[targetIdx.coerceIn(0, liveTabs.lastIndex)].name
            DebugLog.debug(
                "INIT",
                "initialFocus retryCat=$targetIdx retryName=$name",
            )
            categorySidebarListState.scrollToItem(targetIdx.coerceIn(0, liveTabs.lastIndex), 0)
            val ok = awaitScroll(
                categorySidebarListState,
                targetIdx.coerceIn(0, liveTabs.lastIndex),
                timeoutMs = 4000L,
            )
            // Unlike the earlier steps, this requests focus with no extra delay after the scroll.
            if (ok) {
                val fr = categoryFocusRequesters[name]
                if (fr != null) {
                    val success = try {
                        fr.requestFocus()
                    } catch (e: IllegalStateException) {
                        false
                    }
                    if (success) {
                        DebugLog.debug("INIT", "retryCat: requestFocus success idx=$targetIdx name=$name")
                        initialFocusDone.value = true
                        // Ends the whole invoke on the first successful retry.
                        return
                    }
                }
            }
        }
    }
}
