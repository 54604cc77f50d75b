/*
 * Declares the suspend Retrofit calls for a media tracking API: catalog, search, people and id
 * lookups, device-code and refresh-token exchanges, and the user's watchlist, scrobble, history
 * and playback sync. The read calls take both Authorization and User-Agent headers as arguments,
 * so every caller must pass them through. The oauth calls send only a body, and the watchlist,
 * scrobble, history and playback calls send only Authorization. Every call returns a Response
 * wrapper, so status checks and any token refresh are left to the caller. No call depends on
 * another's state, so any pairing of calls is arranged by the caller.
 */
package com.weldevio.core.data.services.media

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import com.weldevio.core.models.media.trakt.TraktVideoModel
import com.weldevio.core.models.media.trakt.Watchlist
import com.weldevio.core.models.media.trakt.TraktConfig as Genre
import com.weldevio.core.models.media.trakt.TraktAccessToken as TokenResponse
import com.weldevio.core.models.media.trakt.RefreshTokenRequest
import com.weldevio.core.models.media.trakt.TraktDeviceCode as DeviceCodeResponse
import com.weldevio.core.models.media.trakt.TraktMediaCenterItem as PlaybackEntry
import com.weldevio.core.models.media.trakt.WatchlistRequest
import com.weldevio.core.models.media.trakt.TraktReleaseModel as ReleaseInfo
import com.weldevio.core.models.media.trakt.TraktDeviceCodeBody as DeviceCodeRequest
import com.weldevio.core.models.media.trakt.WatchlistResponse
import com.weldevio.core.models.media.trakt.TraktSearchResult as IdLookupResult
import com.weldevio.core.models.media.trakt.TraktDeviceCodeCheck as DeviceTokenRequest
import com.weldevio.core.models.media.trakt.TraktMovie
import com.weldevio.core.models.media.trakt.TraktSeason
import com.weldevio.core.models.media.trakt.TraktMovieList as TraktMovie2
import com.weldevio.core.models.media.trakt.TraktEpisodeRequest
import com.weldevio.core.models.media.trakt.TraktShow
import com.weldevio.core.models.media.trakt.TraktPeopleInformation
import com.weldevio.core.models.media.trakt.TraktShowList as TraktShow2
import com.weldevio.core.models.media.trakt.TraktPeopleMedia as CastCredits
import com.weldevio.core.models.media.trakt.TraktUserSettings as TraktUser2
import com.weldevio.core.models.media.trakt.TraktPersonCasts as CastCreditsPage

interface TraktServiceProvider {
    /**
     * Takes no query or body. The Authorization string is sent exactly as passed, so any scheme
     * prefix the server expects must already be part of it; the same holds for every method here.
     */
    @GET("users/settings")
    suspend fun users(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
    ): Response<TraktUser2>

    /**
     * The query value is marked encoded, so Retrofit inserts it as given; callers must
     * percent-encode user text first, or spaces and ampersands will break the URL. page and limit
     * are Ints sent as decimal text, so page 2 with limit 20 ends the URL with page=2&limit=20.
     */
    @GET("search/movie")
    suspend fun searchMovie(
        @Header("Authorization") accessToken: String,
        @Query("genres") genres:String,
        @Query("extended") extended: String,
        @Query("query", encoded = true) query: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Header("User-Agent") userAgent: String,
    ): Response<List<TraktMovie2>>

    /**
     * Same request shape as searchMovie, including the pre-encoded query, but on the show search
     * path and parsed as a list of the show list model.
     */
    @GET("search/show")
    suspend fun searchShow(
        @Header("Authorization") accessToken: String,
        @Query("genres") genres:String,
        @Query("extended") extended: String,
        @Query("query", encoded = true) query: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Header("User-Agent") userAgent: String,
    ): Response<List<TraktShow2>>

    /**
     * The id path value is encoded by Retrofit, so a slash inside it becomes %2F rather than
     * starting a new segment.
     */
    @GET("people/{id}")
    suspend fun people(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Query("extended") extended: String,
    ): Response<TraktPeopleInformation>

    /**
     * Uses the generic credits page wrapper parameterised with the movie list model;
     * peopleCastShows mirrors it with the show list model.
     */
    @GET("people/{id}/movies")
    suspend fun peopleCastMovies(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Query("extended") extended: String,
    ): Response<CastCreditsPage<TraktMovie2>>

    @GET("people/{id}/shows")
    suspend fun peopleCastShows(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Query("extended") extended: String,
    ): Response<CastCreditsPage<TraktShow2>>

    /**
     * All three path values are Strings that Retrofit URL-encodes, so numeric values must be
     * turned into text first. For example, ids "x", s "1" and e "3" give
     * shows/x/seasons/1/episodes/3.
     */
    @GET("shows/{ids}/seasons/{s}/episodes/{e}")
    suspend fun episode(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("ids") ids: String,
        @Path("s") s: String,
        @Path("e") e: String,
    ):Response<TraktEpisodeRequest>

    /**
     * provider and id each fill one encoded path segment, while any extra filters go through the
     * query map; the body is parsed as a list of results.
     */
    @GET("search/{provider}/{id}")
    suspend fun idLookUp(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("provider") provider: String,
        @Path("id") id: String,
        @QueryMap query: Map<String, String>
        ): Response<List<IdLookupResult>>

    @GET("movies/{id}/related")
    suspend fun relatedMovie(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        ): Response<List<TraktMovie>>

    @GET("shows/{id}/related")
    suspend fun relatedShow(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
    ): Response<List<TraktShow>>

    /**
     * Hits the same movies/{id} path as movies. This one forwards an arbitrary query map, while
     * movies always sends exactly one extended parameter.
     */
    @GET("movies/{id}")
    suspend fun movie(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
    ): Response<TraktMovie>

    @GET("movies/{id}")
    suspend fun movies(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Query("extended") extended: String,
        @Header("User-Agent") userAgent: String,
    ): Response<TraktMovie>

    /**
     * type is a caller-chosen path segment, so this one method serves any resource kind the server
     * exposes under {type}/{id}/videos.
     */
    @GET("{type}/{id}/videos")
    suspend fun videos(
        @Path("type") type: String,
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
    ): Response<List<TraktVideoModel>>

    /**
     * The region segment is fixed in the path, so only that region's releases can be requested
     * through this method.
     */
    @GET("{type}/{id}/releases/us")
    suspend fun release(
        @Path("type") type: String,
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        ): Response<List<ReleaseInfo>>

    @GET("{type}/{id}/people")
    suspend fun peoples(
        @Path("type") type: String,
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        ): Response<CastCredits>

    @GET("shows/{id}/seasons")
    suspend fun seasons(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Query("extended") extended: String,
        @Header("User-Agent") userAgent: String,
    ): Response<List<TraktSeason>>

    @GET("shows/{id}")
    suspend fun show(
        @Path("id") id: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
        ): Response<TraktShow>

    /**
     * Parses into the same aliased model as genres, so both endpoints' bodies must fit that one
     * type.
     */
    @GET("languages/{type}")
    suspend fun languages(
       @Path("type") type: String,
       @Header("Authorization") accessToken: String,
       @Header("User-Agent") userAgent: String,
    ): Response<List<Genre>>

    @GET("genres/{type}")
    suspend fun genres(
        @Path("type") type: String,
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String
    ): Response<List<Genre>>

    /**
     * The four catalog methods share the unencoded {path} template and the same headers, and
     * differ only in the element type the body is parsed into. The caller must therefore pick the
     * method that matches the endpoint's JSON shape. Because path is not encoded, a value such as
     * movies/trending keeps its slash, while paging and filters come from the map.
     */
    @GET("{path}")
    suspend fun catalogListMovies(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("path", encoded = true) path: String,
        @QueryMap query: Map<String, String>
        ): Response<List<TraktMovie>>

    @GET("{path}")
    suspend fun catalogMovies(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("path", encoded = true) path: String,
        @QueryMap query: Map<String, String>
        ): Response<List<TraktMovie2>>

    @GET("{path}")
    suspend fun catalogListShows(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("path", encoded = true) path: String,
        @QueryMap query: Map<String, String>
        ): Response<List<TraktShow>>

    @GET("{path}")
    suspend fun catalogShows(
        @Header("Authorization") accessToken: String,
        @Header("User-Agent") userAgent: String,
        @Path("path", encoded = true) path: String,
        @QueryMap query: Map<String, String>
        ): Response<List<TraktShow2>>

    /**
     * Sends no Authorization header; the request body is its only input.
     */
    @POST("oauth/device/code")
    suspend fun makeRequestDeviceCode(
        @Body body: DeviceCodeRequest
    ): Response<DeviceCodeResponse>

    @POST("oauth/device/token")
    suspend fun checkRequestDeviceCode(
        @Body body: DeviceTokenRequest
    ): Response<TokenResponse>

    /**
     * sort_by and sort_how are ordinary encoded path segments. Unlike the catalog reads above, no
     * User-Agent header is sent.
     */
    @GET("sync/watchlist/all/{sort_by}/{sort_how}")
    suspend fun watchlists(
        @Path("sort_by") sortBy: String,
        @Path("sort_how") sortHow: String,
        @Header("Authorization") accessToken: String,
        @QueryMap query: Map<String, String>,
    ):Response<List<Watchlist>>

    @POST("sync/watchlist")
    suspend fun addToWatchlist(
        @Header("Authorization") accessToken: String,
        @Body request: WatchlistRequest
    ): Response<WatchlistResponse>

    @POST("sync/watchlist/remove")
    suspend fun removeFromWatchlist(
        @Header("Authorization") accessToken: String,
        @Body request: WatchlistRequest
    ): Response<WatchlistResponse>

    /**
     * type fills the segment after scrobble, so a type of "stop" reaches the same URL as
     * scrobbleStop.
     */
    @POST("scrobble/{type}")
    suspend fun scrobble(
        @Path("type") type: String,
        @Header("Authorization") accessToken: String,
        @Body request: PlaybackEntry
    ): Response<PlaybackEntry>

    @POST("scrobble/stop")
    suspend fun scrobbleStop(
        @Header("Authorization") accessToken: String,
        @Body request: PlaybackEntry
    ): Response<PlaybackEntry>


    @GET("sync/history/{type}")
    suspend fun histories(
        @Path("type") type: String,
        @Header("Authorization") accessToken: String,
        @Query("extended") extended:String
    ):Response<List<PlaybackEntry>>

    /**
     * Both range values are non-null Strings, so they are always appended to the query, even when
     * empty.
     */
    @GET("sync/playback/{type}")
    suspend fun sync(
        @Path("type") type: String,
        @Header("Authorization") accessToken: String,
        @Query("start_at") startAt: String,
        @Query("end_at")  endAt: String,
        @Query("extended") extended:String
    ):Response<List<PlaybackEntry>>

    /**
     * This targets the same endpoint as sync but without the start_at and end_at query parameters.
     */
    @GET("sync/playback/{type}")
    suspend fun getPlayBackProgress(
        @Path("type") type: String,
        @Header("Authorization") accessToken: String,
        @Query("extended") extended: String,
    ): Response<List<PlaybackEntry>>

    /**
     * Shares the token response model with checkRequestDeviceCode, so both paths yield the same
     * shape. Like the other oauth calls, it carries no Authorization header.
     */
    @POST("oauth/token")
    suspend fun refreshToken(
        @Body body: RefreshTokenRequest
    ): Response<TokenResponse>

}
