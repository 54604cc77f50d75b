/*
 * Tries each enabled resolver in list order on the IO dispatcher and stops at the first result
 * that has files. Back on the caller's context, it clears the loading flag, then either sends
 * those files to onNewLink and clears error, or sets error and calls onError.
 */
package com.weldevio.player.v2.view.components.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.withContext
import unnamed.EpisodeSourceUiState
import unnamed.FileEntry
import unnamed.IoDispatcher
import unnamed.StreamItem
import unnamed.StreamResolver2
import unnamed.StreamTitles

private suspend fun resolveStreamUrls(
    onNewLink: (List<String>) -> Unit,
    onError: () -> Unit,
    item: StreamItem,
    season: Int,
    episode: Int,
    resolves: State<List<StreamResolver2>>,
    uiState: State<EpisodeSourceUiState>,
    isLoading: MutableState<Boolean>,
    error: MutableState<Boolean>
) {
    var resolvedUrl: MutableList<String> = arrayListOf()
            withContext(IoDispatcher.io) {
                // The list order sets resolver priority; disabled sources are skipped.
                for (provider in resolves.value.filter { it.source().enabled }) {
                    // A null title becomes empty and null aliases an empty list before the query
                    // is built.
                    val title: String = item.title ?: ""
                    val altTitles: List<String> = (item.aliases ?: emptyList<String>())
                    val query = StreamTitles.buildQuery(title, altTitles)
                    val hash: String = item.info.hash
                    // Falls back to "movie" when the UI state has no detail or meta.
                    val type: String = uiState.value.detail?.meta?.type ?: "movie"
                    val result: FileEntry? = provider.resolve(query, title, hash, type, season, episode)
                    // A null or empty result moves on, e.g. if the first resolver returns no files
                    // and the second returns two, those two are used.
                    if ((result != null) && result.files.isNotEmpty()) {
                        resolvedUrl = result.files.toMutableList()
                        break
                    }
                }
            }

        // Cleared on both outcomes, before either callback runs.
        isLoading.value = false
        if (resolvedUrl.isNotEmpty()) {
            onNewLink.invoke(resolvedUrl)
            error.value = false
        } else {
            error.value = true
            onError.invoke()
        }
}
