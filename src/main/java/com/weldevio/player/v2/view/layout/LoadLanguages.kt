/*
 * Computes the language options on Dispatchers.IO and stores the result in the given state.
 */
package com.weldevio.player.v2.view.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LanguageOption

suspend fun loadLanguages(
    languages: MutableState<List<LanguageOption>>
) {
    val processedLanguages = withContext(Dispatchers.IO) {
        processedLanguages()
    }
    // Assigned after withContext returns, so it runs on the caller's dispatcher.
    languages.value = processedLanguages
}
