/*
 * Attaches an external subtitle to the current media item and switches text selection to it. It
 * turns off subtitle auto-select and derives a label language code from the item's lang. It then
 * sniffs the file's first bytes over HTTP to choose a MIME type, replaces any configuration with
 * the same id, and re-sets the media item without resetting position. Finally it points text
 * preferences at the item's language. It returns silently when there is no player, no current item
 * or no URL, and re-prepares a player that is idle or ended.
 */
package com.weldevio.player.v3.viewmodel

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import com.weldevio.player.v3.model.SubtitleItem
import com.weldevio.player.v3.utils.LANGUAGE_ALIASES
import com.weldevio.player.v3.utils.containsAny
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerViewModel.subtitle(item: SubtitleItem) {

    val player = exoPlayer.value ?: return
    val currentItem = player.currentMediaItem ?: return
    val url = item.url ?: return

    PlayerSettings.setSubtitleAutoSelect(context, false)

    // This code feeds only the label. The configuration's language and the preferred text language
    // still use the raw item.lang.
    val languageCode = item.lang
        .trim()
        .lowercase(Locale.ROOT)
        .let { code ->
            if (code.isBlank()) ""
            else {
                // dashed is the fallback result, while normalized, with separators collapsed to
                // single spaces, is used only for matching. For example, "pt_BR" gives dashed
                // "pt-br" and normalized "pt br".
                val dashed = code
                    .replace('_', '-')
                val normalized = dashed
                    .replace('-', ' ')
                    .replace('.', ' ')
                    .replace('/', ' ')
                    .replace(Regex("\\s+"), " ")
                    .trim()

                val isPortuguese = normalized.containsAny(
                    "portuguese", "portugues"
                )

                // A Portuguese name with no region marker defaults to "pt". Other names look up
                // the raw lowercased code, not the dashed form, in LANGUAGE_ALIASES; with no
                // alias, "pt_BR" would label as "pt-br".
                when {
                    isPortuguese -> {
                        when {
                            normalized.containsAny(
                                "brazil", "brasil", "brazilian", "brasileiro",
                                "pt br", "ptbr", "pob"
                            ) -> "pt-br"

                            normalized.containsAny(
                                "portugal", "european", "europeu",
                                "iberian", "pt pt", "ptpt"
                            ) -> "pt"

                            else -> "pt"
                        }
                    }

                    else -> LANGUAGE_ALIASES[code]?.lowercase(Locale.ROOT) ?: dashed
                }
            }
        }

    // The id pairs the item id with the raw lang, so picking the same item again replaces its
    // earlier configuration instead of adding another.
    val subtitleId = "${item.id}-${item.lang}"
    // Sniff the start of the file to detect the subtitle format
    val mimeType = withContext(Dispatchers.IO) {
        try {
            // The range is inclusive, so at most 2049 bytes are requested.
            val request = okhttp3.Request.Builder()
                .url(url)
                .header("Range", "bytes=0-2048")
                .build()

            httpClient.newCall(request).execute().use { response ->
                val header = response.body?.string()
                    ?.trim()
                    ?: return@withContext MimeTypes.APPLICATION_SUBRIP

                // Checks run in order. A body starting with WEBVTT is VTT even though it contains
                // "-->". SubRip needs both "-->" and a comma, as in "00:00:01,000 -->
                // 00:00:02,000". A missing body, unmatched text or any exception all fall back to
                // SubRip.
                when {
                    header.startsWith("WEBVTT") ->
                        MimeTypes.TEXT_VTT

                    header.contains("[Script Info]") ->
                        MimeTypes.TEXT_SSA

                    header.contains("-->") && header.contains(",") ->
                        MimeTypes.APPLICATION_SUBRIP

                    header.startsWith("<tt") || header.startsWith("<?xml") ->
                        MimeTypes.APPLICATION_TTML

                    else ->
                        MimeTypes.APPLICATION_SUBRIP
                }
            }
        } catch (_: Exception) {
            MimeTypes.APPLICATION_SUBRIP
        }
    }

    // The label joins the derived code and the item source. For example, code pt-br and source S
    // give "pt-br S | (External)".
    val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
        .setId(subtitleId)
        .setMimeType(mimeType)
        .setLanguage(item.lang)
        .setLabel("$languageCode ${item.source} | (External)")
        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
        .build()

    // Existing side-loaded configurations are kept. Every entry with this id is removed before the
    // new one is added, so the list ends with exactly one entry for it.
    val updatedSubtitles = (currentItem.localConfiguration
        ?.subtitleConfigurations
        ?.toMutableList()
        ?: mutableListOf())
        .apply {
            removeAll { it.id == subtitleConfig.id }
            add(subtitleConfig)
        }

    val updatedItem = currentItem
        .buildUpon()
        .setSubtitleConfigurations(updatedSubtitles)
        .build()

    // Passing false keeps the current playback position while the item gains the new subtitle
    // track.
    player.setMediaItem(updatedItem, /* resetPosition = */ false)

    // Clears manual text overrides and re-enables text tracks, so the preference for item.lang
    // decides the selection.
    val selectParams = player
        .trackSelectionParameters
        .buildUpon()
        .clearOverridesOfType(C.TRACK_TYPE_TEXT)
        .setPreferredTextLanguage(item.lang)
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
        .build()

    player.trackSelectionParameters = selectParams

    // A stopped or finished player has to be prepared again to load the updated item.
    if (
        player.playbackState == Player.STATE_IDLE ||
        player.playbackState == Player.STATE_ENDED
    ) {
        player.prepare()
    }

    subtitleRepo.unsubscribe(item)
    // Uses the same id as the configuration, so it can be matched to the added track.
    _selectedSubtitleId.value = subtitleId
}
