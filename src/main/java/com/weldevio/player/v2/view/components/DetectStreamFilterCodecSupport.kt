/*
 * This scans the decoders reported by the given MediaCodecList and appends their video/ and audio/
 * MIME types to two list holders. It then removes duplicates and sets one Boolean per codec by
 * prefix match on those lists. Next it reads the HDR capabilities of the display returned by nf2.m
 * to set the display HDR flag. Finally it copies two fields of ej2.Companion.a's result into the
 * HDR and Dolby Vision flags. The lists are appended to, not reset, so entries already in the
 * holders are kept and merged.
 */
package com.weldevio.player.v2.view.components

import android.content.Context
import android.media.MediaCodecList

import unnamed.ej2
import unnamed.nf2
import unnamed.ny3

fun detectStreamFilterCodecSupport(
    codecList: MediaCodecList,
    context: Context,
    videoCodecSupported: ny3<List<String>>,
    audioCodecSupported: ny3<List<String>>,
    isSupportH264: ny3<Boolean>,
    isSupportH265: ny3<Boolean>,
    isSupportAV1: ny3<Boolean>,
    isSupportedVP9: ny3<Boolean>,
    isSupportAAC: ny3<Boolean>,
    isSupportAC3: ny3<Boolean>,
    isSupportEAC3: ny3<Boolean>,
    isSupportTrueHD: ny3<Boolean>,
    isSupportDTS: ny3<Boolean>,
    isSupportDTSHD: ny3<Boolean>,
    isSupportDisplayHDR: ny3<Boolean>,
    isSupportHDR: ny3<Boolean>,
    isSupportDolbyVision: ny3<Boolean>
) {
    val codecInfos = codecList.codecInfos

    // Collect the MIME types of all decoders, then derive the per-format flags
    for (codecInfo in codecInfos) {
        // Encoders are skipped, so the lists describe decoding capability only.
        if (!codecInfo.isEncoder) {
            for (type in codecInfo.supportedTypes) {
                if (type.startsWith("video/"))
                    // Each append builds a new list and assigns it back, so the holder's value
                    // changes once per matching type.
                    videoCodecSupported.value =
                        videoCodecSupported.value + type
                if (type.startsWith("audio/"))
                    audioCodecSupported.value =
                        audioCodecSupported.value + type
            }
        }
    }
    // distinct keeps the first occurrence in order; two decoders both listing video/avc leave one
    // entry.
    videoCodecSupported.value = videoCodecSupported.value.distinct()
    audioCodecSupported.value = audioCodecSupported.value.distinct()

    // Matching is by prefix, so any MIME type that starts with video/avc counts as H.264 support.
    isSupportH264.value =
        videoCodecSupported.value.firstOrNull { it.startsWith("video/avc") } != null
    isSupportH265.value =
        videoCodecSupported.value.firstOrNull { it.startsWith("video/hevc") } != null
    isSupportAV1.value =
        videoCodecSupported.value.firstOrNull { it.startsWith("video/av01") } != null
    isSupportedVP9.value =
        videoCodecSupported.value.firstOrNull { it.startsWith("video/x-vnd.on2.vp9") } != null

    isSupportAAC.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/mp4a-latm") } != null
    isSupportAC3.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/ac3") } != null
    isSupportEAC3.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/eac3") } != null
    isSupportTrueHD.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/true-hd") } != null
    // This prefix also matches audio/vnd.dts.hd, so a device with only a DTS-HD decoder sets both
    // DTS flags.
    isSupportDTS.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/vnd.dts") } != null
    isSupportDTSHD.value =
        audioCodecSupported.value.firstOrNull { it.startsWith("audio/vnd.dts.hd") } != null

    val display = nf2.m(context.applicationContext)
    // The result is false when nf2.m returns null, when hdrCapabilities is null, or when
    // desiredMaxLuminance is zero or negative.
    val hdr = if (display != null) {
        display.hdrCapabilities?.let {
            it.desiredMaxLuminance > 0.0f
        } ?: false
     } else false
    isSupportDisplayHDR.value = hdr

    val support = ej2.Companion.a(context)
    isSupportHDR.value = support.a
    isSupportDolbyVision.value = support.c
}
