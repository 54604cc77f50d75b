/*
 * Collects the subtitle repository's resource flow and mirrors each emission into view model
 * state. Success appends results to the subtitle list, while progress and failure only update the
 * loading flag and progress value. The call suspends for as long as the flow keeps emitting.
 */
package com.weldevio.player.v3.viewmodel

import com.weldevio.player.v3.model.SubtitleItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

suspend fun PlayerViewModel.observeSubtitle() {
    subtitleRepo.resource.collect(object : FlowCollector<Resource<List<SubtitleItem>>> {
        override suspend fun emit(value: Resource<List<SubtitleItem>>) {
            when (value) {
                is Resource.Success -> {
                    // Appends rather than replaces, so results from earlier successes remain. A
                    // null payload adds nothing.
                    _subTitles.value = _subTitles.value + value.data.orEmpty()
                    _uiState.update {
                        it.copy(
                            loadingSubtitles = false,
                            subtitleProgress = 1f
                        )
                    }
                }

                is Resource.Failure -> {
                    // A failure is shown the same way as a finished load: loading off and progress
                    // at 1.
                    _uiState.update {
                        it.copy(
                            loadingSubtitles = false,
                            subtitleProgress = 1f
                        )
                    }
                }

                is Resource.Progress -> {
                    _uiState.update {
                        it.copy(
                            loadingSubtitles = true,
                            subtitleProgress = value.progress
                        )
                    }
                }
            }
        }
    })
}
