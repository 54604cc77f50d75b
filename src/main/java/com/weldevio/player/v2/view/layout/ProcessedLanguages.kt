/*
 * Turns the platform's available locales into language options, sorted alphabetically by their
 * self-language label.
 */
package com.weldevio.player.v2.view.layout

import java.util.Locale
import unnamed.LanguageOption

fun processedLanguages(): List<LanguageOption> {

    // One entry per language code, labelled in its own language
    return Locale.getAvailableLocales()
        .filter {
            // Drops locales with no language code, such as Locale.ROOT, or with an empty
            // self-name.
            it.language.isNotEmpty() && it.getDisplayName(it).isNotEmpty()
        }
        .distinctBy { it.language }
        .map {
            LanguageOption(
                code = it.language,
                name = it.getDisplayName(it)
            )
        }
        .sortedBy { it.name }
}
