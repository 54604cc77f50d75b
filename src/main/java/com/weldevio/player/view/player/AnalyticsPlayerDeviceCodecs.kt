/*
 * Scans the device's codec list for decoders and collects the MIME types they report into a video
 * list and an audio list, then removes repeats. It sets one flag per format by a prefix match on
 * those lists. It sets a display-HDR flag from the luminance check and two more flags from the
 * object returned for the context. The lists are extended rather than reset, so entries already
 * held by the caller, including those from earlier calls, stay in them and count toward every
 * flag.
 */
package com.weldevio.player.view.player

import android.content.Context
import android.media.MediaCodecList
import xb.f_2

// Função auxiliar para atualizar o suporte a codecs
internal fun updateCodecSupport(
    codecList: MediaCodecList,
    context: Context,
    videoCodecSupported: androidx.compose.runtime.i1_2<List<String>>,
    audioCodecSupported: androidx.compose.runtime.i1_2<List<String>>,
    isSupportH264: androidx.compose.runtime.i1_2<Boolean>,
    isSupportH265: androidx.compose.runtime.i1_2<Boolean>,
    isSupportAV1: androidx.compose.runtime.i1_2<Boolean>,
    isSupportedVP9: androidx.compose.runtime.i1_2<Boolean>,
    isSupportAAC: androidx.compose.runtime.i1_2<Boolean>,
    isSupportAC3: androidx.compose.runtime.i1_2<Boolean>,
    isSupportEAC3: androidx.compose.runtime.i1_2<Boolean>,
    isSupportTrueHD: androidx.compose.runtime.i1_2<Boolean>,
    isSupportDTS: androidx.compose.runtime.i1_2<Boolean>,
    isSupportDTSHD: androidx.compose.runtime.i1_2<Boolean>,
    isSupportDisplayHDR: androidx.compose.runtime.i1_2<Boolean>,
    isSupportHDR: androidx.compose.runtime.i1_2<Boolean>,
    isSupportDolbyVision: androidx.compose.runtime.i1_2<Boolean>,

    ) {
    for (codecInfo in codecList.codecInfos) {
        // Encoders are skipped, so a type offered only by an encoder never reaches either list.
        if (!codecInfo.isEncoder) { // Filtrar apenas decodificadores
            for (type in codecInfo.supportedTypes) {
                // A type that starts with neither prefix is dropped.
                if (type.startsWith("video/")) {
                    // Types are appended to the list already held, so a type offered by several
                    // decoders, or found again on a repeated call, appears more than once until
                    // distinct() below drops the repeats.
                    videoCodecSupported.value = videoCodecSupported.value + type
                }
                if (type.startsWith("audio/")) {
                    audioCodecSupported.value = audioCodecSupported.value + type
                }
            }
        }
    }

    // Atualizar suporte específico
    videoCodecSupported.value = videoCodecSupported.value.distinct()
    audioCodecSupported.value = audioCodecSupported.value.distinct()

    // The flags are read from the full accumulated list, so once a format has been seen, its flag
    // stays true on later calls unless the caller clears the list.
    isSupportH264.value = videoCodecSupported.value.any { it.startsWith("video/avc") }
    isSupportH265.value = videoCodecSupported.value.any { it.startsWith("video/hevc") }
    isSupportAV1.value = videoCodecSupported.value.any { it.startsWith("video/av01") }
    isSupportedVP9.value = videoCodecSupported.value.any { it.startsWith("video/x-vnd.on2.vp9") }
    isSupportAAC.value = audioCodecSupported.value.any { it.startsWith("audio/mp4a-latm") }
    isSupportAC3.value = audioCodecSupported.value.any { it.startsWith("audio/ac3") }
    isSupportEAC3.value = audioCodecSupported.value.any { it.startsWith("audio/eac3") }
    isSupportTrueHD.value = audioCodecSupported.value.any { it.startsWith("audio/true-hd") }
    isSupportDTS.value = audioCodecSupported.value.any { it.startsWith("audio/vnd.dts") }
    // The prefix "audio/vnd.dts" also matches "audio/vnd.dts.hd". So whenever the DTSHD flag is
    // true, the DTS flag on the line above is true as well.
    isSupportDTSHD.value = audioCodecSupported.value.any { it.startsWith("audio/vnd.dts.hd") }

    // The safe-call chain yields null if any step is null. Otherwise it is true only when the
    // desired maximum luminance is above zero, so a value of 0 gives false.
    val hdrCapabilities =
        f8.q_2.r(context.applicationContext)?.hdrCapabilities?.desiredMaxLuminance?.let {
            it > 0
        }
    // Both null and false set the flag to false.
    hdrCapabilities.let {
        if (it == true){
            isSupportDisplayHDR.value = true
        }else{
            isSupportDisplayHDR.value = false
        }
    }

    val supportInfo = f_2.a(context)
    isSupportHDR.value = supportInfo.a
    isSupportDolbyVision.value = supportInfo.c
}
