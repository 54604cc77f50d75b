/*
 * Answers two questions about video playback: whether a device decoder handles a mime type, and
 * which video mime type a remote stream carries. checkCodecPlayable walks the platform codec list
 * through the companion helpers and returns the first matching decoder's (supported, hardware)
 * pair. inspect1 builds a media3 MetadataRetriever that reads over HTTP with the given headers. It
 * takes the video mime type from the stream's track groups and passes it to checkCodecPlayable.
 * init has to run before inspect1, which needs the stored context.
 */
package com.weldevio.player.controller

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.inspector.MetadataRetriever
import androidx.media3.inspector.frame.FrameExtractor

import kotlinx.coroutines.guava.await

class PreviewFrameExtractor {

    /**
     * Only init sets this, and inspect1 reads it for the media source factory and the retriever,
     * so calling inspect1 before init fails on the uninitialized lateinit property.
     */
    private lateinit var context: Context
    private lateinit var extractor: FrameExtractor
    private lateinit var retriever: MetadataRetriever

    /**
     * Once this is true, later init calls keep the first context and return this unchanged.
     */
    @Volatile
    private var isInitialized = false
    @Volatile
    private var isInitializedRetriever = false
    companion object {
        val tag = "Preview"

        /**
         * Every data source that the factory creates gets each header as a request property, so
         * requests made through it carry those headers.
         */
        private fun createDataSource(
            httpDataSourceFactory: DefaultHttpDataSource.Factory,
            headers: Map<String, String>
        ): DataSource {
            val dataSource = httpDataSourceFactory.createDataSource()
            for ((key, value) in headers) {
                dataSource.setRequestProperty(key, value)
            }
            return dataSource
        }

        /**
         * This is a substring match: for "video/avc", any supported type whose text contains
         * "video/avc" counts.
         */
        private fun MediaCodecInfo.supportsMimeType(mimeType: String): Boolean {
            return supportedTypes.any { it.contains(mimeType) }
        }

        private fun MediaCodecInfo.isDecoder(): Boolean = !isEncoder

        /**
         * Returns null when the capability lookup throws, or when both dimensions are given and
         * that size is unsupported; if either dimension is missing, size is not checked.
         */
        private fun MediaCodecInfo.checkVideoCapabilities(
            mimeType: String,
            width: Int?,
            height: Int?
        ): Pair<Boolean, Boolean>? {
            return try {
                val caps = getCapabilitiesForType(mimeType)
                val video = caps.videoCapabilities

                if (width != null && height != null && video != null) {
                    if (video.isSizeSupported(width, height)) {
                        // The second value is true only when the codec name lacks "google" and
                        // does not start with the platform's "c2.android." prefix.
                        Pair(true, !name.contains("google") && !name.startsWith("c2.android."))
                    } else null
                } else {
                    Pair(true, !name.contains("google") && !name.startsWith("c2.android."))
                }
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * Returns Pair(supported, isHardware)
     */
    fun checkCodecPlayable(
        mimeType: String?,
        width: Int? = null,
        height: Int? = null
    ): Pair<Boolean, Boolean> {
        if(mimeType.isNullOrEmpty()) return Pair(false, false)
        return try {
            // ALL_CODECS also lists codecs that are not meant for regular playback
            val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos

            // The sequence is lazy, so firstOrNull stops at the first decoder whose check returns
            // a pair; every such pair has true first, so (false, false) means no decoder matched.
            mediaCodecList.asSequence()
                .filter { it.isDecoder() }
                .filter { it.supportsMimeType(mimeType) }
                .mapNotNull {
                    it.checkVideoCapabilities(mimeType,width, height)
                    }
                .firstOrNull() ?: Pair(false, false)

        } catch (_: Exception) {
            Pair(false, false)
        }
    }

    fun init(context: Context) : PreviewFrameExtractor {
        if (isInitialized) return this
        this.context = context
        isInitialized = true
        return this
    }

    /**
     * Ignores url and headers and always returns (null, false) without reading the stream.
     */
    @OptIn(UnstableApi::class)
    suspend fun inspect(
        url: String? ,
        headers: Map<String, String> = emptyMap()
        )= Pair<String?, Boolean>(null, false)

    @OptIn(UnstableApi::class)
    suspend fun inspect1(
        url: String?,
        headers: Map<String, String> = emptyMap()
    ): Pair<String?, Boolean> {

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()

        val dataSourceFactory = DataSource.Factory {
            createDataSource(httpDataSourceFactory, headers)
        }

        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(dataSourceFactory)

        // A null url throws here, before the try, so no retriever is built and the finally block
        // does not run.
        val mediaItem = MediaItem.fromUri(url!!)

        if (isInitializedRetriever) retriever.close()
        else isInitializedRetriever = true

        retriever = MetadataRetriever.Builder(context, mediaItem)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        return try {
            val trackGroups = retriever.retrieveTrackGroups().await()
            try {
                var mimeType: String? = null

                // The inner break only leaves the current group, so a later video group overwrites
                // mimeType; the value kept comes from the last video group, and it is null if that
                // group has no sample mime type.
                for (i in 0 until trackGroups.length) {
                    val group = trackGroups[i]

                    if (group.type == C.TRACK_TYPE_VIDEO) {

                        for (j in 0 until group.length) {
                            mimeType = group.getFormat(j).sampleMimeType
                            logD(tag, "mimeType=$mimeType")
                            if (mimeType != null) break
                        }
                    }
                }

                if (mimeType == null) return Pair(null, false)
                // Transport-stream mime types and URLs containing ".m3u8" count as playable
                // without a decoder check.
                if (MimeTypes.VIDEO_MP2T == mimeType || url.contains(".m3u8")) return Pair(mimeType, true)

                val codec = checkCodecPlayable(
                    mimeType = mimeType,
                )

                // An unsupported result is always (false, false), so this yields (mimeType, false)
                // when no decoder matches and (mimeType, true) when one does, hardware or not.
                when{
                    codec.first.not() -> Pair(mimeType, codec.second)
                    else ->  Pair(mimeType, true)
                }

            } catch (e: Exception) {
                logE(tag, "inspect error=${e.message}")

                return Pair(null, false)
            }
        } catch (e: Exception) {
            logE(tag, "inspect error=${e.message}")
            return Pair(null, false)
        } finally {
            // This runs on every exit from the try, the early returns included, so the retriever
            // is closed and the flag cleared.
            retriever.close()
            isInitializedRetriever = false
        }
    }
}
