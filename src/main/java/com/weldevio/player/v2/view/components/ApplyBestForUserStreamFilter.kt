/*
 * When the dropdown selection equals BEST_FOR_USER, this overwrites fourteen selection flags: five
 * for video quality, three for video codec and six for audio codec. Each flag gets the Boolean
 * that jv5.Companion.b returns for its own string key. For any other selection, every flag is left
 * as it was. Each write depends only on the context and its key, so the order of the writes does
 * not change the result.
 */
package com.weldevio.player.v2.view.components

import android.content.Context

import com.weldevio.core.domain.model.thirdparty.AutoStreamSelectionDropdownModel

import unnamed.jv5
import unnamed.ny3

fun applyBestForUserStreamFilter(
    context: Context,
    currentDescriptionStreamSelection: ny3<AutoStreamSelectionDropdownModel>,
    is4kSelected: ny3<Boolean>,
    isFullHDSelected: ny3<Boolean>,
    isHDSelected: ny3<Boolean>,
    isHDRSelected: ny3<Boolean>,
    isDolbyVisionSelected: ny3<Boolean>,
    isH264Selected: ny3<Boolean>,
    isH265Selected: ny3<Boolean>,
    isAV1Selected: ny3<Boolean>,
    isAACSelected: ny3<Boolean>,
    isAC3Selected: ny3<Boolean>,
    isEAC3Selected: ny3<Boolean>,
    isTrueHDSelected: ny3<Boolean>,
    isDTSSelected: ny3<Boolean>,
    isDTSHDSelected: ny3<Boolean>
) {
    // Only this exact dropdown value triggers the reset, so a manual selection keeps whatever
    // flags the caller last set.
    if (currentDescriptionStreamSelection.value == AutoStreamSelectionDropdownModel.BEST_FOR_USER) {
        // Video quality
        is4kSelected.value = jv5.Companion.b(context, "2160p")
        isFullHDSelected.value = jv5.Companion.b(context, "1080p")
        isHDSelected.value = jv5.Companion.b(context, "720p")
        isHDRSelected.value = jv5.Companion.b(context, "HDR")
        // Keys are matched as literal strings, so a renamed key such as DOLBY_VISION would
        // silently read a different entry.
        isDolbyVisionSelected.value = jv5.Companion.b(context, "DOLBY_VISION")
        // Video codec
        isH264Selected.value = jv5.Companion.b(context, "H264")
        isH265Selected.value = jv5.Companion.b(context, "H265")
        isAV1Selected.value  = jv5.Companion.b(context, "AV1")
        // Audio codec
        isAACSelected.value = jv5.Companion.b(context, "AAC")
        isAC3Selected.value = jv5.Companion.b(context, "AC3")
        isEAC3Selected.value = jv5.Companion.b(context, "EAC3")
        isTrueHDSelected.value = jv5.Companion.b(context, "TRUE_HD")
        isDTSSelected.value = jv5.Companion.b(context, "DTS")
        isDTSHDSelected.value = jv5.Companion.b(context, "DTS_HD")
    }
}
