/*
 * Four suspend helpers that each yield once through CoroutineYielder, then pick a requester from a
 * map and pass it to rl2.d. All map lookups use getValue, so a missing key throws
 * NoSuchElementException instead of skipping the call. The subtitle-option helper also waits 500
 * ms and reads shared state holders, clearing the pending option afterwards.
 */
package com.weldevio.player.v3.tv

import kotlin.math.max
import kotlinx.coroutines.delay
import unnamed.CoroutineYielder
import unnamed.LanguageItem
import unnamed.rl2
import unnamed.uj4

private suspend fun focusSelectedLanguage(
    selectedLanguageKey: uj4<String?>,
    languageItems: List<LanguageItem>,
    languageFocusRequesters: Map<Int, rl2>
) {
    CoroutineYielder.yieldOnce()
    // indexOfFirst gives -1 when no item key matches the selected key.
    val index = languageItems.indexOfFirst { it.key == selectedLanguageKey.value }
    // Clamping with max sends an unmatched key to the first item: index -1 becomes 0.
    rl2.d(languageFocusRequesters.getValue(max(0, index)))
}

private suspend fun focusPendingSubtitleOption(
    pendingOptionId: uj4<String?>,
    subtitleOptionFocusRequester: Map<String, rl2>,
    selectedLanguageKey: uj4<String?>
) {
    CoroutineYielder.yieldOnce()
    delay(500)
    // With no pending option the helper returns early and leaves the state untouched.
    val optionId = pendingOptionId.value ?: return
    val currentLanguageKey = selectedLanguageKey.value
    // The key joins language and option with a dash, e.g. "en" and "sdh" give "en-sdh", and a null
    // language gives "null-sdh".
    val requesterKey = "${selectedLanguageKey.value}-$optionId"
    rl2.d(subtitleOptionFocusRequester.getValue(requesterKey))
    // The pending value is cleared only after the lookup and call succeed, so a thrown lookup
    // leaves it set.
    pendingOptionId.value = null
}

private suspend fun focusTvPickerItem(
    itemFocusRequesters: Map<Int, rl2>,
    selectedIndex: Int
) {
    CoroutineYielder.yieldOnce()
    rl2.d(itemFocusRequesters.getValue(selectedIndex))
}

private suspend fun focusTvSettingRemove(
    allowInitFocus: Boolean,
    removeFocusRequester: rl2
) {
    // With init focus disallowed the helper returns before yielding.
    if (!allowInitFocus) return
    CoroutineYielder.yieldOnce()
    rl2.d(removeFocusRequester)
}
