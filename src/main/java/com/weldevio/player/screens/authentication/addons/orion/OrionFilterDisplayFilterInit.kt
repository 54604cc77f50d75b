/*
 * Fills the Orion filter form's state holders from a saved ConfigOrion and focuses the text field.
 * Sort value, languages and video qualities go through each type's fromValue, while access entries
 * are copied unchanged.
 */
package com.weldevio.player.screens.authentication.addons.orion

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.data.remote.dto.ConfigOrion
import com.weldevio.core.data.remote.dto.SortLanguagesSelection
import com.weldevio.core.data.remote.dto.SortValue
import com.weldevio.core.data.remote.dto.VideoQualitySelection

internal fun orionFilterDisplayFilterInit(
    textFieldFocusRequester: FocusRequester,
    streamConfig: ConfigOrion,
    limitCount: MutableState<String>,
    sortValue: MutableState<SortValue>,
    sortLanguages: MutableState<List<SortLanguagesSelection>>,
    accessDebrids: MutableState<List<String>>,
    videoQuality: MutableState<List<VideoQualitySelection>>
) {
  textFieldFocusRequester.requestFocus()
  // Held as text for editing; orionFilterDisplayFilterSubmit parses it back and falls back to 10.
  limitCount.value = streamConfig.limitCount.toString()
  sortValue.value = SortValue.fromValue(streamConfig.sortValue)
  sortLanguages.value = streamConfig.sortLanguages.map {
    SortLanguagesSelection.fromValue(it)
  }
  accessDebrids.value = streamConfig.access
  videoQuality.value = streamConfig.videoQuality.map {
    VideoQualitySelection.fromValue(it)
  }
}
