/*
 * Rebuilds the player from scratch for the stream at the given index. It releases the previous
 * player and loudness enhancer, sets up track selection from stored language preferences and
 * system caption settings, and builds an ExoPlayer with custom extractors and renderers. It then
 * picks an HLS, DASH or default media source from the URL and starts preparing. The new player
 * reaches exoPlayerFlow only at the very end, so observers see null while it is being built. The
 * OkHttp client is shared with subtitleFetcher and is created only when that holds none.
 */
package com.weldevio.player.v3.viewmodel

import android.content.Context
import android.media.audiofx.LoudnessEnhancer
import android.view.accessibility.CaptioningManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsExtractor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

suspend fun PlayerViewModel.selectItem(
    index: Int
) {
    // The enhancer is bound to the old player's audio session, so it is dropped before that player
    // goes away.
    loudnessEnhancer?.release()
    loudnessEnhancer = null

    // Releasing first frees the old player's decoders and resources before the new player is
    // built.
    exoPlayerFlow.value?.release()
    exoPlayerFlow.value = null

    val loadControl = DefaultLoadControl.Builder()
        .build()

    // Each setParameters call builds on the parameters set by the one before it, so later calls
    // win. For example, a system caption locale replaces the stored preferred text language.
    val trackSelector = DefaultTrackSelector(context)
        .also {
            it.setParameters(
                it.buildUponParameters()
                    .setAllowInvalidateSelectionsOnRendererCapabilitiesChange(true)
                    .build()
            )

            val audioLanguage = PlayerSettings.getPreferredLanguage(context)
            val subtitleLanguage = PlayerSettings.getPreferredLanguage(context)
            it.setParameters(
                it.buildUponParameters()
                    .setPreferredAudioLanguage(audioLanguage)
                    .setPreferredTextLanguage(subtitleLanguage)
                    .build()
            )

            val captioningManager =
                context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
            if (captioningManager != null) {
                // With system captions off, a text track is no longer auto-selected merely because
                // it carries the default flag.
                if (!captioningManager.isEnabled) {
                    it.setParameters(
                        it.buildUponParameters()
                            .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .build()
                    )
                }
                // isO3Language yields a three-letter ISO 639-2 code such as "eng", which overrides
                // the stored text preference.
                captioningManager.locale?.let { locale ->
                    it.setParameters(
                        it.buildUponParameters()
                            .setPreferredTextLanguage(locale.isO3Language)
                            .build()
                    )
                }
            }
        }.also {
            // Stored on the view model. The builder below reads this field back with !!, and it
            // holds a value there because it was just assigned.
            this.trackSelector = it
        }

    // Enables HDMV DTS audio in MPEG-TS and searches up to 1500 packets for timestamps, which is
    // 1500 × 188 = 282,000 bytes.
    val extractorsFactory = DefaultExtractorsFactory()
        .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ENABLE_HDMV_DTS_AUDIO_STREAMS)
        .setTsExtractorTimestampSearchBytes(1500 * TsExtractor.TS_PACKET_SIZE)

    // The outgoing player's position is saved before rebuilding. The renderers factory gets a
    // getter reference rather than a number, so it reads the value whenever it asks.
    startPositionMs.set(_uiState.value.currentPosition)
    val renderersFactory = PlayerRenderersFactory(
        context = context,
        allowedVideoJoiningTimeMs = startPositionMs::get
    ).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

    val exoPlayer = ExoPlayer.Builder(context)
        .setTrackSelector(this.trackSelector!!)
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(
                context,
                extractorsFactory
            )
        )
        .setRenderersFactory(renderersFactory)
        .setLoadControl(loadControl)
        .build()
        .apply {
            // Passing true lets the player handle audio focus itself.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            // Pauses playback when audio output becomes noisy, for example when headphones are
            // unplugged.
            setHandleAudioBecomingNoisy(true)
            // If the enhancer cannot be created, the error is printed and loudnessEnhancer stays
            // null, so playback goes on without it.
            try {
                loudnessEnhancer?.release()
                loudnessEnhancer = LoudnessEnhancer(audioSessionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    // Range is managed by the data source itself, so it is never forwarded
    fun String.ensureValidHeaderName(): String? {
        // Returns null for blank names and for Range in any case. For example, " range " trims to
        // "range" and is dropped, while other names come back trimmed.
        val n = trim()
        if (n.isEmpty()) return null
        if (n.equals("Range", ignoreCase = true)) return null
        return n
    }

    // The index must lie within streamUrls. At this point the previous player has already been
    // released.
    val url = streamUrls.value[index]

    val streamHeaders = emptyMap<String, String>()
    // Names and values are trimmed. Entries with a blank name, a Range name or a blank value are
    // skipped.
    val requestHeaders = mutableMapOf<String, String>().apply {
        streamHeaders.forEach { (k, v) ->
            val key = k.ensureValidHeaderName() ?: return@forEach
            val value = v.trim()
            if (value.isEmpty()) return@forEach
            put(key, value)
        }
    }

    // Stream and subtitle requests share one client and its connection pool. Whichever caller
    // comes first creates and stores it.
    val client = subtitleFetcher.client ?: run {
        // Keeps up to 64 idle connections, each evicted after 2 minutes of idleness.
        val pool = ConnectionPool(64, 2, TimeUnit.MINUTES)
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .connectionPool(pool)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
            .also {
                subtitleFetcher.client = it
            }
    }

    // Every stream request carries the filtered headers and a fixed desktop-browser user agent.
    val dataSourceFactory = OkHttpDataSource.Factory(client).apply {
        setDefaultRequestProperties(requestHeaders)
        setUserAgent(
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        )
    }

    // The format is guessed from URL substrings, ignoring case. HLS is tested first, so a URL like
    // /hls/stream.mpd counts as HLS.
    val isHls =
        url.contains(".m3u8", true) ||
                url.contains("/playlist", true) ||
                url.contains("/hls", true) ||
                url.contains("m3u8", true)

    val isDash =
        url.contains(".mpd", true) ||
                url.contains("/dash", true)

    val localConfigs = listOf<MediaItem.SubtitleConfiguration>()
    // An explicit MIME type lets factories recognise the stream even without a file extension.
    // With neither flag set, the type is left for the player to infer.
    val mediaItem = MediaItem.Builder()
        .setUri(url)
        .let {
            when {
                isHls -> it.setMimeType(MimeTypes.APPLICATION_M3U8)
                isDash -> it.setMimeType(MimeTypes.APPLICATION_MPD)
                else -> it
            }
        }
        .apply {
            if (localConfigs.isNotEmpty()) {
                setSubtitleConfigurations(localConfigs)
            }
        }
        .build()
    // Built on the OkHttp data source, so other formats still use the shared client, headers and
    // user agent.
    val fallbackFactory = DefaultMediaSourceFactory(dataSourceFactory)

    // Items that carry subtitle configurations go through the default factory, which adds those
    // side-loaded tracks. Otherwise HLS and DASH get their dedicated factories.
    val mediaSource = when {
        localConfigs.isNotEmpty() -> fallbackFactory.createMediaSource(mediaItem)

        isHls -> {
            // Lets preparation finish from the playlist alone, without loading media chunks, when
            // the playlist declares enough format information.
            HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)
        }

        isDash -> {
            DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        }

        else -> fallbackFactory.createMediaSource(mediaItem)
    }

    exoPlayer.apply {

        // playWhenReady is set before prepare, so playback starts as soon as enough is buffered.
        // The view model registers itself as a listener, which requires it to be a
        // Player.Listener.
        setMediaSource(mediaSource)
        playWhenReady = true
        prepare()
        addListener(this@selectItem)

    }.also {
        // Published last, so collectors of exoPlayerFlow receive a player whose source is set and
        // whose preparation has begun.
        exoPlayerFlow.value = it
    }
}
