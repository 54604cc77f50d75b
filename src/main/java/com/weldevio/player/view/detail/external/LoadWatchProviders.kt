/*
 * Resolves where a title can be watched for the device's country and points the tab state at the
 * first category that has providers.
 */
package com.weldevio.player.view.detail.external

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import justwatch.WatchProvider
import justwatch.WatchProviders
import justwatchutils.WatchProviderLookup
import java.util.Locale

internal fun loadWatchProviders(
    watchProvider: WatchProvider?,
    provider: MutableState<WatchProviders?>,
    currentTab: MutableIntState,
) {
    // Read from the default locale on each call, so a locale change between calls changes which
    // country is looked up.
    val code = Locale.getDefault().country
    // Falls back to the US providers when the device's country has none
    provider.value = WatchProviderLookup.find(
        watchProvider = watchProvider,
        countryCode = code
    ) ?: WatchProviderLookup.find(
        watchProvider = watchProvider,
        countryCode = "US"
    )
    // Selects the first tab that has any providers
    provider.value?.let {
        // Tab order is flatrate 0, ads 1, rent 2, buy 3; with empty flatrate and ads but some
        // rent, tab 2 is chosen. If every list is empty or no providers were found, currentTab
        // keeps its previous value.
        when {
            it.flatrate.isNotEmpty() -> currentTab.intValue = 0
            it.ads.isNotEmpty() -> currentTab.intValue = 1
            it.rent.isNotEmpty() -> currentTab.intValue = 2
            it.buy.isNotEmpty() -> currentTab.intValue = 3
        }
    }
}
