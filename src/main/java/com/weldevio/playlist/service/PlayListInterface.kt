/*
 * Declares the three GET calls to the playlist server's player_api.php; Retrofit sends the
 * username and password as query parameters, and the action parameter picks what the server lists.
 * Each call returns the whole Response, so callers decide what the status and body mean.
 */
package com.weldevio.playlist.service

import com.weldevio.core.models.media.playlist.PlaylistCategoryModel
import com.weldevio.core.models.media.playlist.PlaylistMediaModel
import com.weldevio.core.models.media.playlist.PlaylistSeasonDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The playlist server's API (player_api.php), relative to the playlist URL. */
interface PlayListInterface {

    @GET("player_api.php")
    suspend fun categories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): Response<List<PlaylistCategoryModel>>

    @GET("player_api.php")
    suspend fun streams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
    ): Response<List<PlaylistMediaModel>>

    /**
     * Here the action is fixed in the path, and Retrofit appends the username, password and
     * series_id parameters after it.
     */
    @GET("player_api.php?action=get_series_info")
    suspend fun seriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Long,
    ): Response<PlaylistSeasonDetail>
}
