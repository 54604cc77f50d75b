/*
 * Chooses where focus goes when moving down from the search field, trying rows in a fixed priority
 * and focusing the first one that is both shown and non-empty.
 */
package com.weldevio.player.screens.search

import com.weldevio.core.domain.model.thirdparty.MetaObject
import kotlinx.coroutines.delay
import unnamed.Delays
import unnamed.FocusRequest

private suspend fun moveFocusFromSearchFieldDown(
    imeWasVisible: Boolean,
    isSuggestions: Boolean,
    showLive: Boolean,
    favoriteLiveTvs: List<MetaObject>,
    favoriteLiveRowFocusRequester: FocusRequest,
    showMovies: Boolean,
    favoriteMovies: List<MetaObject>,
    favoriteMovieRowFocusRequester: FocusRequest,
    showSeries: Boolean,
    favoriteSeries: List<MetaObject>,
    favoriteSeriesRowFocusRequester: FocusRequest,
    liveItems: List<MetaObject>,
    liveRowFocusRequester: FocusRequest,
    movieItems: List<MetaObject>,
    movieRowFocusRequester: FocusRequest,
    seriesItems: List<MetaObject>,
    seriesRowFocusRequester: FocusRequest,
    showHistorySidebar: Boolean,
    focusHistoryOrSearch: () -> Unit
) {
    // The extra 200 ms wait runs only when the keyboard was visible; otherwise only the frame
    // waits below apply.
    if (imeWasVisible) {
        delay(200L)
    }
    // In every case, focus is requested only after two frames.
    repeat(2) {
        Delays.awaitFrame()
    }
    // Favourite rows are tried only in suggestions mode. For example, with suggestions on, live
    // shown and one favourite channel, focus goes to the favourite live row even when live results
    // exist.
    if (isSuggestions && showLive && favoriteLiveTvs.isNotEmpty()) {
        FocusRequest.requestFocus(favoriteLiveRowFocusRequester)
    } else if (isSuggestions && showMovies && favoriteMovies.isNotEmpty()) {
        FocusRequest.requestFocus(favoriteMovieRowFocusRequester)
    } else if (isSuggestions && showSeries && favoriteSeries.isNotEmpty()) {
        FocusRequest.requestFocus(favoriteSeriesRowFocusRequester)
    } else if (showLive && liveItems.isNotEmpty()) {
        FocusRequest.requestFocus(liveRowFocusRequester)
    } else if (showMovies && movieItems.isNotEmpty()) {
        FocusRequest.requestFocus(movieRowFocusRequester)
    } else if (showSeries && seriesItems.isNotEmpty()) {
        FocusRequest.requestFocus(seriesRowFocusRequester)
    } else if (showHistorySidebar) {
        focusHistoryOrSearch()
    }
}
