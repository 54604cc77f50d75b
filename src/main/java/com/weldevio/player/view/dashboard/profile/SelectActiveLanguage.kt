/*
 * Copies activeCode into selectedLanguageCode, replacing any earlier selection.
 */
package com.weldevio.player.view.dashboard.profile

import androidx.compose.runtime.MutableState

private fun selectActiveLanguage(
    activeCode: String,
    selectedLanguageCode: MutableState<String>
) {
    selectedLanguageCode.value = activeCode
}
