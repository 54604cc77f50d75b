/*
 * Combines a genre and a title into one pair, leaving both unchanged.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import genres.Genre

private class GenreTitlePairer {
    suspend operator fun invoke(genre: Genre, title: String): Pair<Genre, String> = genre to title
}
