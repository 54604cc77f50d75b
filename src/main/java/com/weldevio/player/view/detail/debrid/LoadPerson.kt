/*
 * Fetches a person by id, maps their movie and TV cast credits through b_2.D into two lists, then
 * clears the loading flag.
 */
package com.weldevio.player.view.detail.debrid

import android.support.v4.media.session.b_2
import androidx.compose.runtime.MutableState
import com.weldevio.core.data.viewmodels.media.tmdb.MovieDatabaseViewModel
import tmdb.PersonDetails

internal suspend fun loadPerson(
    theMovieDatabaseViewModel: MovieDatabaseViewModel,
    id: String,
    person: MutableState<PersonDetails>,
    movies: MutableState<List<Any>>,
    tvs: MutableState<List<Any>>,
    isLoading: MutableState<Boolean>
) {
    person.value = theMovieDatabaseViewModel.getPerson(id as String)
    movies.value = person.value.movieCredits.cast.map {
        b_2.D(it)
    }
    tvs.value = person.value.tvCredits.cast.map {
        b_2.D(it)
    }
    // Cleared last, so loading ends only after both credit lists are filled.
    isLoading.value = false
}
