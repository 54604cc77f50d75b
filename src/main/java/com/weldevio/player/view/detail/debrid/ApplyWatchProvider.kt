/*
 * Picks the device region's watch-provider entry, records whether it offers anything, and selects
 * the first non-empty tab in stream, rent, buy, free order.
 */
package com.weldevio.player.view.detail.debrid

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.weldevio.core.utils.DebugLog
import providers.WatchProviders
import tmdb.ProviderAvailability
import tmdb.WatchProviderResponse
import java.util.Locale

internal suspend fun applyWatchProvider(
    watchProvider: MutableState<WatchProviderResponse>,
    provider: MutableState<ProviderAvailability?>,
    isFound: MutableState<Boolean?>,
    selectedTab: MutableIntState
) {
    // Falls back to US listings when the device country has no entry; the result is null only if
    // both lookups fail.
    provider.value =
        WatchProviders.forCountry(watchProvider.value, Locale.getDefault().country)
            ?: WatchProviders.forCountry(watchProvider.value, "US")

    provider.value?.let {
        if (it.stream.isEmpty() && it.rent.isEmpty() && it.buy.isEmpty() && it.free.isEmpty()) {
            isFound.value = false
        } else {
            isFound.value = true
        }
    }

    // A missing provider also counts as not found, so isFound is always set to true or false by
    // this function.
    provider.value ?: run { isFound.value = false }

    provider.value?.let {
        // The first non-empty list wins; when all four are empty, selectedTab keeps its previous
        // value.
        when {
            it.stream.isNotEmpty() -> {
                selectedTab.intValue = 0
            }

            it.rent.isNotEmpty() -> {
                selectedTab.intValue = 1

            }

            it.buy.isNotEmpty() -> {
                selectedTab.intValue = 2

            }

            it.free.isNotEmpty() -> {
                selectedTab.intValue = 3
            }

        }
    }
    DebugLog.debug("justwatch", provider.value.toString())
}
