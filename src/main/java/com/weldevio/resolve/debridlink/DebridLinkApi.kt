/*
 * Declares Retrofit endpoints as suspend functions for account info and for listing, adding and
 * removing seedbox torrents, each returning its decoded response type.
 */
package com.weldevio.resolve.debridlink

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.DebridLinkAccountInfoResponse
import unnamed.DebridLinkAddTorrentBody
import unnamed.DebridLinkAddTorrentResponse
import unnamed.DebridLinkListTorrentsResponse
import unnamed.DebridLinkRemoveTorrentsResponse

internal interface DebridLinkApi {
    @GET("v2/account/infos")
    suspend fun getAccountInfo(): DebridLinkAccountInfoResponse

    /**
     * Retrofit leaves null query parameters out of the URL, so a call with no arguments sends
     * neither ids nor paging.
     */
    @GET("v2/seedbox/list")
    suspend fun listTorrents(
        @Query("ids") ids: String? = null,
        @Query("page") page: Int? = null,
        @Query("perPage") perPage: Int? = null
    ): DebridLinkListTorrentsResponse

    @POST("v2/seedbox/add")
    suspend fun addTorrent(
        @Body body: DebridLinkAddTorrentBody
    ): DebridLinkAddTorrentResponse

    /**
     * The ids string goes into the path itself, not into a query.
     */
    @DELETE("v2/seedbox/{ids}/remove")
    suspend fun removeTorrents(
        @Path("ids") ids: String
    ): DebridLinkRemoveTorrentsResponse
}
