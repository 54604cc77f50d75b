/*
 * Loads a saved Orion config into the form's Compose state, converting raw values to the selection
 * types the UI edits; the limit becomes text for the text field, and focus moves to that field
 * first.
 */
package com.weldevio.player.view.authentication.addons.orion

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.weldevio.core.models.streams.ConfigOrion
import com.weldevio.core.models.streams.SortLanguagesSelection
import com.weldevio.core.models.streams.SortValue
import com.weldevio.core.models.streams.VideoQualitySelection

fun populateFilterState(
    textFieldFocusRequester: FocusRequester,
    streamConfig: ConfigOrion,
    limitCountState: MutableState<String>,
    sortValueState: MutableState<SortValue>,
    sortLanguagesState: MutableState<List<SortLanguagesSelection>>,
    accessDebridsState: MutableState<List<String>>,
    videoQualityState: MutableState<List<VideoQualitySelection>>
) {
    textFieldFocusRequester.requestFocus()

    // populate the fields
    limitCountState.value = streamConfig.limitCount.toString()

    // The stored sort value is raw and must pass through SortValue.from to become the selection
    // type.
    sortValueState.value = SortValue.from(streamConfig.sortValue)

    // Maps each language one to one, so an empty config leaves the selection empty.
    sortLanguagesState.value = streamConfig.sortLanguages.map { SortLanguagesSelection.from(it) }

    // The access list is assigned unconverted.
    accessDebridsState.value = streamConfig.access

    videoQualityState.value = streamConfig.videoQuality.map { VideoQualitySelection.from(it) }
}
