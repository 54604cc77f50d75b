/*
 * Drives a media-center screen by holding a MediaSyncState flow, exposing three paged item flows
 * and seeding default home groups and a selected genre. The two collection pagers are rebuilt
 * whenever the access token from tokenRepository changes. The genre pager is rebuilt whenever the
 * repository's selected genre changes, and cachedIn shares each paged result within
 * viewModelScope. sync() fills top10Events and collections and raises syncCount once for each
 * fetch that finishes. setMediaEntry() seeds defaults from those events only while syncCount is
 * still zero or below, and only when the stored groupsState is empty.
 */
package com.weldevio.core.data.viewmodels.media.mediacenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import catalog.Genre
import com.weldevio.core.data.repository.media.mediacenter.MediaCenterPagingSource
import com.weldevio.core.data.repository.media.mediacenter.MediaCenterRepository
import com.weldevio.core.data.repository.media.mediacenter.MediaCenterRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LocaleProvider
import logging.Logger
import trakt.TraktUser2

class MediaSyncViewModel(
    private val mediaCenterRepository: MediaCenterRepository,
    private val mediaCenterRepository2: MediaCenterRepository2,
    private val tokenRepository: MediaCenterAppRepository,
) : ViewModel() {

    /**
     * Writable backing for state; in this class every write goes through update on
     * Dispatchers.Main.immediate.
     */
    private val _state = MutableStateFlow(MediaSyncState())
    val state: StateFlow<MediaSyncState> = _state.asStateFlow()

    /**
     * Each distinct access token starts a new Pager, and flatMapLatest drops the previous token's
     * paging flow, so a token change reloads the list from the first page. The paging source gets
     * 0 here and 1 in ratingCollectionsPaging.
     */
    val collectionsPaging: Flow<PagingData<MediaItem>> =
        tokenRepository.getTokens()
            .map { it.accessToken }
            .distinctUntilChanged()
            .flatMapLatest {
                // The language is read once per token change, so a locale change alone does not
                // rebuild this pager.
                val language = LocaleProvider.getLanguage(mediaCenterRepository.context)

                Pager(
                    PagingConfig(pageSize = 10)
                ) {
                    MediaCenterPagingSource(
                        mediaCenterRepository,
                        language,
                        0
                    )
                }.flow
            }
            .cachedIn(viewModelScope)
    /**
     * Built the same way as collectionsPaging, with 1 as the last paging source argument.
     */
    val ratingCollectionsPaging: Flow<PagingData<MediaItem>> =
        tokenRepository.getTokens()
            .map { it.accessToken }
            .distinctUntilChanged()
            .flatMapLatest {
                val language = LocaleProvider.getLanguage(mediaCenterRepository.context)

                Pager(
                    PagingConfig(pageSize = 10)
                ) {
                    MediaCenterPagingSource(
                        mediaCenterRepository,
                        language,
                        1
                    )
                }.flow
            }
            .cachedIn(viewModelScope)

    /**
     * The pager is keyed by the (genre, mediaType) pair from the repository. mediaId is the genre
     * id as text, so a genre with id 18 gives "18".
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val collectionsGenresTvPaging: Flow<PagingData<MediaItem>> =
        mediaCenterRepository.selectedGenre
            .flatMapLatest { (genre, mediaType) ->
                val mediaId = "${genre.id}"
                val language = LocaleProvider.getLanguage(mediaCenterRepository.context)
                // movies use the first paging source, every other type the second
                val pager = when (mediaType) {
                    "movie" -> Pager(PagingConfig(pageSize = 10)) {
                        MediaCenterPagingSource(mediaCenterRepository, mediaId, language, 0)
                    }

                    else -> Pager(PagingConfig(pageSize = 10)) {
                        MediaCenterPagingSource(mediaCenterRepository, mediaId, language, 1)
                    }
                }
                pager.flow
            }
            .cachedIn(viewModelScope)

    /**
     * The two launches run at the same time and can finish in either order. Each one raises
     * syncCount, so a fresh state goes from 0 to 2 once both have finished.
     */
    fun sync() {
        viewModelScope.launch {
            val top10Events = withContext(Dispatchers.IO) {
                mediaCenterRepository.fetchTopTenEvents()
            }
            // emit event state to view top ten events.
            withContext(Dispatchers.Main.immediate) {
                _state.update {
                    it.copy(top10Events = top10Events, syncCount = state.value.syncCount + 1)
                }
            }
        }
        viewModelScope.launch {
            // fetch collections from remote APIs collections
            val collections = withContext(Dispatchers.IO) {
                mediaCenterRepository.fetchCollections(viewModelScope)
            }
            // emit event state to view current collection in flow.
            withContext(Dispatchers.Main.immediate) {
                _state.update {
                    it.copy(
                        collections = collections,
                        syncCount = state.value.syncCount + 1
                    )
                }
            }
        }
    }

    /**
     * The trakt user is fetched with the token currently in state.accessToken and stored even when
     * the result is null. After that, the token collection below takes over this coroutine.
     */
    fun setMediaEntry() = viewModelScope.launch {
        val traktUserToken: TraktUser2? =
            mediaCenterRepository2.fetchTraktUser("Bearer ${state.value.accessToken}")
        Logger.debug("MediaSyncViewModel", "update user trakt ${traktUserToken?.traktUser?.username}")

        // emit event state to view trakt user token.
        withContext(Dispatchers.Main.immediate) {
            _state.update { it.copy(user = traktUserToken) }
        }
        var genreTv: Genre? = null
        // This collect suspends the coroutine for as long as the token flow keeps emitting. The
        // body runs again for every emission.
        tokenRepository.getTokens().collect {
            val async = async {
                mediaCenterRepository2.traktGenres("shows")
            }

            run {
                // Genre names are compared ignoring case, so "TV" also matches. genreTv stays null
                // when no genre matches, which triggers the drama fallback further down.
                genreTv = async.await().find { it.name.equals("tv", true) }
            }
            // fill the top ten groups only while nothing has been synced yet
            if (_state.value.syncCount <= 0) {
                try {
                    // Entries in top10Events or their titles may be null, and these count as no
                    // match rather than throwing.
                    val popularMovies = _state.value.top10Events.find { list ->
                        list?.title?.equals(
                            "movie",
                            ignoreCase = true
                        ) ?: false
                    }
                    val popularTvShow = _state.value.top10Events.find { list ->
                        list?.title?.equals(
                            "serie",
                            ignoreCase = true
                        ) ?: false
                    }
                    withContext(Dispatchers.Main.immediate) {
                        // groupsState is read fresh through first() before writing, so the
                        // defaults are written only while no groups are stored. Each group is
                        // stored with "20" as its second pair value.
                        if (mediaCenterRepository.getMediaCenterHomePreferences().first().groupsState.isEmpty()) {
                            mediaCenterRepository.updateTopTenMovieByGenre(
                                Pair(
                                    ApiGenre("movie", emptyList(), emptyList(), title = "movie"),
                                    "20"
                                ), popularMovies?.items ?: emptyList()
                            )
                            mediaCenterRepository.updateTopTenSerieByGenre(
                                Pair(
                                    ApiGenre("serie", emptyList(), emptyList(), title = "serie"),
                                    "20"
                                ), popularTvShow?.items ?: emptyList()
                            )
                        }
                    }

                } catch (_: Exception) {
                    // In this fallback path, the same two groups are written without item lists.
                    withContext(Dispatchers.Main.immediate) {
                        if (mediaCenterRepository.getMediaCenterHomePreferences().first().groupsState.isEmpty()) {
                            mediaCenterRepository.updateTopTenMovieByGenre(
                                Pair(
                                    ApiGenre("movie", emptyList(), emptyList(), title = "movie"),
                                    "20"
                                )
                            )
                            mediaCenterRepository.updateTopTenSerieByGenre(
                                Pair(
                                    ApiGenre("serie", emptyList(), emptyList(), title = "serie"),
                                    "20"
                                )
                            )
                        }
                    }

                }

                // search genre to bind trakt by default tv genre
                try {
                    // If no "tv" genre was found, the selection becomes Genre(id = 18, name =
                    // "drama") paired with "tv". collectionsGenresTvPaging then routes that pair
                    // to the paging source with 1.
                    val genreName = genreTv?.name ?: "drama"
                    val selectedGenre = Pair(
                        genreTv ?: Genre(
                            id = 18,
                            name = genreName
                        ), "tv"
                    )
                    withContext(Dispatchers.Main.immediate) {
                        if (mediaCenterRepository.getMediaCenterHomePreferences().first().groupsState.isEmpty()) {
                            mediaCenterRepository.updateSelectedGenre(selectedGenre)
                        }
                    }

                } catch (_: Exception) {
                    // if exception update default tv genre to drama.
                    withContext(Dispatchers.Main.immediate) {
                        // The same empty-groups guard as in the success path applies before the
                        // drama default is stored.
                        if (mediaCenterRepository.getMediaCenterHomePreferences().first().groupsState.isEmpty()) {
                            mediaCenterRepository.updateSelectedGenre(
                                Pair(
                                    Genre(
                                        id = 18,
                                        name = "drama"
                                    ), "tv"
                                )
                            )
                        }
                    }

                }

            }
        }
    }


}
