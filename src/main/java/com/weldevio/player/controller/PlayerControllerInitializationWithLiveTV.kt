/*
 * Tears down any previous playback and builds a fresh ExoPlayer for a stream URL, all on the main
 * thread. It resets the controller's playback fields and published state, then builds load
 * control, track selection, extractors and renderers from BufferConfigProvider, PlayerSettings and
 * system language and captioning preferences. It picks a DASH, HLS, progressive or default media
 * source from the resolved MIME type, starts preparing with play-when-ready on, and attaches a
 * media session, notifier, listener and lifecycle binding. The old player is released first and
 * the new track selector is stored last.
 */
package com.weldevio.player.controller

import android.content.Context
import android.content.res.Resources
import android.view.accessibility.CaptioningManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import unnamed.BufferConfigProvider
import unnamed.DataSourceFactoryProvider
import unnamed.DurationReporter
import unnamed.PlaybackNotifier
import unnamed.PlayerListener
import unnamed.PlayerSettings
import unnamed.PlayerStateUpdater

@Suppress("LongParameterList", "LongMethod")
internal suspend fun PlayerController.initializeWithLiveTV(
    url: String,
    headers: Map<String, String>,
    mimeType: String?,
) {
    // ExoPlayer binds to the looper of the thread that builds it, so building and configuring it
    // here ties every later player call to the main thread.
    withContext(Dispatchers.Main) {
        // Any existing player is released before fields are reset, so the old instance cannot keep
        // running next to the new one.
        player?.let { PlayerStateUpdater.release(this@initializeWithLiveTV) }
        // isLive is read when CustomRenderersFactory is built below, so that renderer always sees
        // false.
        isLive = false
        liveHeaders = mutableMapOf()
        this@initializeWithLiveTV.url = url
        this@initializeWithLiveTV.headers = headers
        currentMediaId = null
        retryCount = 0
        isSeekable = false
        // Cancelling and clearing the previous job keeps background work from an earlier session
        // from acting on this one.
        job?.cancel()
        job = null
        PlayerLifecycle.reset(this@initializeWithLiveTV)
        isPrepared = false

        val context = this@initializeWithLiveTV.context
        // Default player settings
        val settings = PlayerSettings()

        // Published state is set to buffering with no error and the default fit and volume, so the
        // UI shows a loading state until the listener reports progress.
        playbackState.update {
            it.copy(
                isBuffering = true,
                isPlaying = false,
                isError = false,
                showControls = false,
                errorMessage = null,
                videoFit = settings.videoFit,
                volume = settings.volume,
            )
        }

        this@initializeWithLiveTV.mimeType = mimeType

        val bufferConfigProvider = BufferConfigProvider.load(context)

        // The byte target is 100 * 1024 * 1024 = 104,857,600 bytes. Back buffer is maxBufferMs
        // capped at 30 s: 50_000 gives 30_000, 20_000 stays 20_000; false means it is not kept
        // from a keyframe.
        val loadControl =
            DefaultLoadControl
                .Builder()
                .setTargetBufferBytes(100 * 1024 * 1024)
                .setBufferDurationsMs(
                    bufferConfigProvider.minBufferMs,
                    bufferConfigProvider.maxBufferMs,
                    bufferConfigProvider.bufferForPlaybackMs,
                    bufferConfigProvider.bufferForPlaybackAfterRebufferMs,
                ).setBackBuffer(bufferConfigProvider.maxBufferMs.coerceAtMost(30_000), false)
                .build()

        val trackSelector = DefaultTrackSelector(context)
        // Each setParameters call starts from buildUponParameters(), so options accumulate and
        // later calls keep earlier ones.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setAllowInvalidateSelectionsOnRendererCapabilitiesChange(true),
        )
        trackSelector.setParameters(trackSelector.buildUponParameters().setTunnelingEnabled(true))
        // Collects the three-letter language code of every system locale, in the system's
        // preference order.
        val deviceLanguages =
            Resources.getSystem().configuration.locales.let { locales ->
                List(locales.size()) { index -> locales[index].isO3Language }
            }

        val priorityLanguages =
            PreferredLanguages.select(
                audioLanguages = settings.audioLanguages,
                subtitleLanguages = settings.textLanguages,
                deviceLanguages = deviceLanguages,
            )
        // Preferred audio languages are only set when the selection is non-empty; otherwise the
        // selector's defaults stay.
        if (priorityLanguages.isNotEmpty()) {
            trackSelector.setParameters(
                trackSelector
                    .buildUponParameters()
                    .setPreferredAudioLanguages(*priorityLanguages.toTypedArray()),
            )
        }
        // If the captioning service is missing or not a CaptioningManager, this whole block is
        // skipped and text selection keeps its defaults.
        context.getSystemService(Context.CAPTIONING_SERVICE)
            ?.let { it as? CaptioningManager }?.let { captioningManager ->
                if (!captioningManager.isEnabled) {
                    // With system captions turned off, the default-track flag alone no longer
                    // causes a text track to be picked.
                    trackSelector.setParameters(
                        trackSelector
                            .buildUponParameters()
                            .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT),
                    )
                }

                // Pick the language from captioning manager
                captioningManager.locale?.let { locale ->
                    trackSelector.setParameters(
                        trackSelector
                            .buildUponParameters()
                            .setPreferredTextLanguage(locale.isO3Language),
                    )
                }
            }

        // The same factory instance is given to the player's media source factory and stored in
        // mediaConfig, so the progressive and default branches below reuse it.
        val extractorsFactory = DefaultExtractorsFactory()
            .setTsExtractorFlags(64)
            .setTsExtractorTimestampSearchBytes(282_000)

        // Seconds become milliseconds, for example 12 s gives 12000; renderers read it through
        // positionMs::get, so later updates are seen without rebuilding them.
        positionMs.set(playbackState.value.positionSec * 1000)
        val mediaConfig = mediaSourceConfig
        val renderersFactory =
            CustomRenderersFactory(
                context = context,
                currentPlaybackPositionProvider = positionMs::get,
                rendererFlags = rendererFlags,
                isLive = isLive,
                onAudioTrackInitializationError = { },
                onVideoDecoderInitializationError = { errorCode ->
                    if (errorCode == 24) {
                        // Only error code 24 forces a subtitle offset reset, using the current
                        // duration; other codes are ignored.
                        maybeResetSubtitleOffset(
                            force = true,
                            durationMs = playbackState.value.durationMs,
                        )
                    }
                },
            )
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setMapDV7ToHevc(true)

        mediaConfig.extractorsFactory = extractorsFactory
        mediaConfig.dataSourceOverride = null
        // The media source factory set here only serves media items; the explicit setMediaSource
        // call below bypasses it.
        player =
            ExoPlayer
                .Builder(context)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(
                        context,
                        extractorsFactory,
                    ),
                )
                .setRenderersFactory(renderersFactory)
                .setLoadControl(loadControl)
                .build()
        player?.apply {
            // Passing true lets the player manage audio focus itself.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true,
            )
            // Playback pauses when audio output becomes noisy, such as headphones being unplugged.
            setHandleAudioBecomingNoisy(true)
            // A failure while creating the session or attaching the notifier is printed and
            // swallowed, so playback setup still continues.
            try {
                // The old session is released first; a new one is made only when
                // canAdvertiseSession() allows it, so mediaSession can be left released.
                mediaSession?.release()
                if (canAdvertiseSession()) {
                    mediaSession = MediaSession.Builder(context, this).build()
                }
                PlaybackNotifier.attach(this@initializeWithLiveTV)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            DurationReporter.report(this@initializeWithLiveTV, playbackState.value.durationMs)
            PlayerStateUpdater.update(this@initializeWithLiveTV, playWhenReady = true)
            val savedMimeType = this@initializeWithLiveTV.mimeType
            val loadErrorPolicy = mediaConfig.loadErrorPolicy
            val dataSourceFactory = DataSourceFactoryProvider.create(context, MediaUtils.withDefaults(headers))
            // A non-empty saved MIME type wins; otherwise it is inferred from the URL. If
            // inference returns null, the item falls back to the saved value.
            val finalMimeType =
                savedMimeType?.takeIf { it.isNotEmpty() } ?: MediaUtils.inferMimeType(url, null, null)
            val mediaItem =
                MediaItem.Builder()
                    .setUri(url)
                    .apply { finalMimeType?.let { setMimeType(it) } ?: savedMimeType?.let { setMimeType(it) } }
                    .build()
            val extractor = mediaConfig.extractorsFactory ?: DefaultExtractorsFactory()
            // DASH and HLS get their own factories, HLS with chunkless preparation; transport
            // streams use the progressive factory with the configured extractor; anything else,
            // including a null type, goes to the default factory. Every branch gets the same load
            // error policy.
            setMediaSource(
                when (finalMimeType) {
                    MimeTypes.APPLICATION_MPD ->
                        DashMediaSource.Factory(dataSourceFactory)
                            .setLoadErrorHandlingPolicy(loadErrorPolicy)
                            .createMediaSource(mediaItem)
                    MimeTypes.APPLICATION_M3U8 ->
                        HlsMediaSource.Factory(dataSourceFactory)
                            .setAllowChunklessPreparation(true)
                            .setLoadErrorHandlingPolicy(loadErrorPolicy)
                            .createMediaSource(mediaItem)
                    MimeTypes.VIDEO_MP2T ->
                        ProgressiveMediaSource.Factory(dataSourceFactory, extractor)
                            .setLoadErrorHandlingPolicy(loadErrorPolicy)
                            .createMediaSource(mediaItem)
                    else ->
                        DefaultMediaSourceFactory(dataSourceFactory, extractor)
                            .setLoadErrorHandlingPolicy(loadErrorPolicy)
                            .createMediaSource(mediaItem)
                },
            )
            // Setting playWhenReady before prepare() makes playback start as soon as enough is
            // buffered.
            playWhenReady = true
            prepare()
            // A fresh player is built on every call, so exactly one PlayerListener is attached per
            // instance.
            addListener(
                PlayerListener(
                    player = this,
                    controller = this@initializeWithLiveTV,
                ),
            )
            PlayerLifecycle.bind(this@initializeWithLiveTV)
        }
        // The track selector is stored only after the player exists, so readers of the field get
        // the selector wired to the current player.
        this@initializeWithLiveTV.trackSelector = trackSelector
    }
}
