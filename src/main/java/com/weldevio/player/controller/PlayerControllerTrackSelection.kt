/*
 * Attaches an external subtitle stream to the player's current media item and selects it as the
 * text track. It does nothing without a player, a current item or a URL, or when
 * SubtitleUrlChecker rejects the URL. The format is sniffed from the first bytes on the IO
 * dispatcher, and SubRip is the fallback for a missing body or any exception. The new
 * configuration replaces any entry with the same id, and the item is set again. Text tracks are
 * then enabled with the stream's language preferred, and the new id is stored in the UI state.
 */
package com.weldevio.player.controller

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import unnamed.LanguageNames
import unnamed.PlayerSettings
import unnamed.StreamItem
import unnamed.SubtitleUrlChecker

internal suspend fun PlayerController.selectSubtitleTrack(stream: StreamItem) {
    val p = player ?: return
    val mediaItem = p.currentMediaItem ?: return
    val url = stream.url ?: return
    if (!SubtitleUrlChecker.isSubtitleUrl(url)) return

    PlayerSettings.initialize(context.applicationContext, false)

    // Do a Range request to detect the real subtitle format
    val mimeType = withContext(Dispatchers.IO) {
        try {
            val request = okhttp3.Request.Builder()
                .url(url)
                .header("Range", "bytes=0-2048")
                .build()
            httpClient.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: return@use MimeTypes.APPLICATION_SUBRIP
                val trimmed = text.trim()
                when {
                    trimmed.startsWith("WEBVTT") -> MimeTypes.TEXT_VTT
                    trimmed.contains("[Script Info]") -> MimeTypes.TEXT_SSA
                    // Because && binds tighter than ||, TTML is chosen only when the text starts
                    // with <tt or <?xml and does not contain both --> and a comma.
                    trimmed.contains("-->") && trimmed.contains(",") || !trimmed.startsWith("<tt") && !trimmed.startsWith("<?xml") -> MimeTypes.APPLICATION_SUBRIP
                    else -> MimeTypes.APPLICATION_TTML
                }
            }
        } catch (_: Exception) {
            MimeTypes.APPLICATION_SUBRIP
        }
    }

    val langName = LanguageNames.displayName(stream.language)
    // The URL hash is read as unsigned and written in hex, so a hash of -1 becomes 4294967295 and
    // gives the suffix ffffffff.
    val subtitleId = stream.url.hashCode().toUInt().toString(16)
    val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
        .setId("${stream.id}-$subtitleId")
        .setMimeType(mimeType)
        .setLanguage(stream.language)
        .setLabel("${stream.id} $langName ${stream.title} | (External)")
        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
        .build()

    val existingSubtitles = mediaItem.localConfiguration?.subtitleConfigurations.orEmpty()
    // The new track is appended in place of any with the same id, so other subtitles stay available.
    val updatedSubtitles = existingSubtitles.toMutableList().apply {
        removeAll { it.id == subtitle.id }
        add(subtitle)
    }

    val updatedMediaItem = mediaItem.buildUpon()
        .setSubtitleConfigurations(updatedSubtitles)
        .build()

    // Passing false keeps the current playback position while the item is replaced.
    p.setMediaItem(updatedMediaItem, false)

    p.trackSelectionParameters = p.trackSelectionParameters
        .buildUpon()
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
        .setPreferredTextLanguage(stream.language)
        .build()

    // The player is prepared again only when it is idle or ended.
    if (p.playbackState == Player.STATE_IDLE || p.playbackState == Player.STATE_ENDED) {
        p.prepare()
    }

    _uiState.update {
        it.copy(selectedSubtitleId = "${stream.id}-$subtitleId")
    }
    subtitleLoader.unsubscribe(stream)
}
