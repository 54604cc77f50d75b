/*
 * Fetches a stream URL for a media item and passes it to playback, but only while the loading flag
 * is set. The wait for links is capped at ten seconds by withTimeoutOrNull, and a timeout gives an
 * empty list, just as finding no link does. The loading flag is cleared before playback or the
 * error toast, so later calls do nothing until something sets the flag again. A non-empty result
 * goes to playStreamLinks along with the player, the settings and the external-player callbacks.
 * An empty result shows the cant-get-stream message as a short toast.
 */
package com.weldevio.player.screens.detail.playlist

import android.content.Context
import android.widget.Toast
import com.weldevio.core.domain.model.thirdparty.MetaObject
import com.weldevio.core.viewmodel.PlayerViewModel
import com.weldevio.core.viewmodel.media.MediaSyncViewModel
import com.weldevio.database.model.playlist.PlayListEntityModel
import com.weldevio.database.model.playlist.StreamEntityModel
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.ExternalPlayer
import unnamed.LongStateHolder
import unnamed.MutableValueState
import unnamed.ValueState

private suspend fun fetchAndPlayStream(
    context: Context,
    cantGetStreamUrl: String,
    isLoadingFetchStreamDelegate: MutableValueState<Boolean>,
    item: MetaObject,
    linkItemCountDelegate: ValueState<Long>,
    playlistDelegate: ValueState<PlayListEntityModel?>,
    streamIdDelegate: LongStateHolder,
    containerExtensionDelegate: MutableValueState<String>,
    observeLinkDelegate: ValueState<StreamEntityModel?>,
    mediaSyncViewModel: MediaSyncViewModel,
    player: PlayerViewModel?,
    onPlay: () -> Unit,
    playerSettingStoreDelegate: ValueState<*>,
    launchExternalPlayer: (ExternalPlayer) -> Boolean,
    noExternalPlayerMessage: String,
    requestDelegate: MutableValueState<*>,
    pendingPlaybackProgressDelegate: LongStateHolder,
    saveLinkDelegate: MutableValueState<Boolean>,
    isOpenExternalPlayerSelectionDelegate: MutableValueState<Boolean>,
) {
    // The flag works as a guard: when it is false, nothing is fetched and no toast is shown.
    if (isLoadingFetchStreamDelegate.value) {
        val linkStream =
            withTimeoutOrNull(10_000L) {
                // The scope passed in is the timeout block's own scope, so the polling loop in
                // fetchStreamLinks ends when the ten-second timeout cancels it.
                fetchStreamLinks(
                    item,
                    linkItemCountDelegate,
                    playlistDelegate,
                    streamIdDelegate,
                    containerExtensionDelegate,
                    observeLinkDelegate,
                    this,
                )
            } ?: emptyList()

        // The flag is cleared whatever the fetch returned, including when the timeout hit.
        isLoadingFetchStreamDelegate.value = false

        if (linkStream.isNotEmpty()) {
            linkStream.toString()

            playStreamLinks(
                mediaSyncViewModel,
                player,
                context,
                cantGetStreamUrl,
                onPlay,
                playerSettingStoreDelegate,
                launchExternalPlayer,
                noExternalPlayerMessage,
                requestDelegate,
                pendingPlaybackProgressDelegate,
                saveLinkDelegate,
                isOpenExternalPlayerSelectionDelegate,
                linkStream,
            )
        } else {
            Toast.makeText(context, cantGetStreamUrl, Toast.LENGTH_SHORT).show()
        }
    }
}
