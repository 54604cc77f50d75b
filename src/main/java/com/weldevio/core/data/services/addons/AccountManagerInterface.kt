/*
 * Declares the suspend Retrofit endpoints for one account's resolvers, metadata addons, playlists,
 * third parties, synced watchlists and catalogs, event keys, billing, devices and password
 * recovery. Every method except forgot returns a Response wrapping BaseResponseApplication, so the
 * caller checks the HTTP status first and then the body's own payload. Paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance builds this interface. Unlike
 * ApplicationServiceProvider, no method here takes an Authorization header.
 */
package com.weldevio.core.data.services.addons

import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.core.models.application.Device
import com.weldevio.core.models.application.ForgotPasswordRequest
import com.weldevio.core.models.application.PlayListRequest
import com.weldevio.core.models.application.Playlist
import com.weldevio.core.models.addons.AddonDto
import com.weldevio.core.models.addons.ResolveRequest
import com.weldevio.core.models.addons.ThirdParty
import com.weldevio.core.models.addons.pkg.BasePackage
import com.weldevio.core.models.addons.pkg.BasePackageRequest
import com.weldevio.core.models.application.Catalog
import com.weldevio.core.models.application.Entitlement
import com.weldevio.core.models.application.RestorePurchaseRequest
import com.weldevio.core.models.application.SubscriptionRequest
import com.weldevio.core.models.media.BaseEventSystem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import com.weldevio.core.models.sync.IdsRequest
import com.weldevio.core.models.sync.Watchlist
import com.weldevio.core.models.sync.WatchlistData

interface AccountManagerInterface {

    /**
     * Resolvers and metadatas both return List<AddonDto>, so the two collections differ only by
     * path.
     */
    @GET("api/account/resolvers")
    suspend fun resolvers(

    ): Response<BaseResponseApplication<List<AddonDto>>>

    @POST("api/account/resolvers")
    suspend fun addResolver(
        @Body request: ResolveRequest
    ): Response<BaseResponseApplication<String>>

    @DELETE("api/account/resolvers/{id}")
    suspend fun deleteResolver(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    @GET("api/account/metadatas")
    suspend fun metadatas(

    ): Response<BaseResponseApplication<List<AddonDto>>>

    /**
     * One POST to the listing path serves both create and update, and the server tells them apart
     * from the body. Playlists, by contrast, split this into a POST and a PUT with the id in the
     * path.
     */
    @POST("api/account/metadatas")
    suspend fun addOrUpdateMetadata(
        @Body request: AddonDto
    ): Response<BaseResponseApplication<String>>

    @DELETE("api/account/metadatas/{id}")
    suspend fun deleteMetadata(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    @GET("api/account/playlists")
    suspend fun playlists(

    ): Response<BaseResponseApplication<List<Playlist>>>

    @POST("api/account/playlists")
    suspend fun addPlaylist(
        @Body request: PlayListRequest
    ): Response<BaseResponseApplication<String>>

    @PUT("api/account/playlists/{id}")
    suspend fun updatePlaylist(
        @Path("id") id: String,
        @Body request: PlayListRequest
    ): Response<BaseResponseApplication<String>>

    @DELETE("api/account/playlists/{id}")
    suspend fun deletePlaylist(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    @GET("api/account/thirdparties")
    suspend fun nativeThirdParties(

    ): Response<BaseResponseApplication<List<ThirdParty>>>

    @POST("api/account/thirdparties")
    suspend fun addThirdParty(
        @Body request: ThirdParty
    ): Response<BaseResponseApplication<String>>

    /**
     * No id is in the path, so the ThirdParty body alone identifies which entry is replaced.
     */
    @PUT("api/account/thirdparties")
    suspend fun updateThirdParty(
        @Body request: ThirdParty
    ): Response<BaseResponseApplication<String>>

    @DELETE("api/account/thirdparties/{id}")
    suspend fun deleteThirdParty(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    /**
     * This list lives under the v2 sync path and holds BasePackage items, a different type from
     * the ThirdParty list that nativeThirdParties reads under the account path.
     */
    @GET("api/v2/sync/thirdparties")
    suspend fun thirdparties(

    ): Response<BaseResponseApplication<List<BasePackage>>>

    /**
     * Returns a List<BasePackage> rather than a status string, so the result of the change comes
     * back in the same response.
     */
    @POST("api/v2/sync/thirdparties")
    suspend fun addToUpdateThirdParty(
        @Body token: BasePackageRequest
    ): Response<BaseResponseApplication<List<BasePackage>>>

    @POST("api/v2/sync/watchlist")
    suspend fun addToWatchlist(
        @Body request: IdsRequest
    ): Response<BaseResponseApplication<Watchlist>>

    @DELETE("api/v2/sync/watchlist/{id}")
    suspend fun removeFromWatchList(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    /**
     * Each map entry becomes a URL-encoded query parameter, and an empty map sends none.
     */
    @GET("api/v2/sync/watchlists")
    suspend fun watchlists(
        @QueryMap query: Map<String, String>
    ): Response<BaseResponseApplication<List<WatchlistData>>>

    @GET("api/v2/sync/watchlist")
    suspend fun watchlist(
        @QueryMap query: Map<String, String>
    ): Response<BaseResponseApplication<Watchlist>>

    @GET("api/v2/sync/catalogs")
    suspend fun catalogs(

    ): Response<BaseResponseApplication<List<Catalog>>>

    @POST("api/v2/sync/catalogs")
    suspend fun createCatalog(
        @Body request: Catalog
    ): Response<BaseResponseApplication<String>>

    /**
     * Unlike the other catalog mutations, the payload type is Unit, so a successful body carries
     * no data to read.
     */
    @PUT("api/v2/sync/catalogs/{id}")
    suspend fun updateCatalog(
        @Path("id") id: String,
        @Body request: Catalog
    ): Response<BaseResponseApplication<Unit>>

    @DELETE("api/v2/sync/catalogs/{id}")
    suspend fun deleteCatalog(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>


    @GET("api/v2/catalog/key")
    suspend fun eventKey(

    ): Response<BaseResponseApplication<List<String>>>

    /**
     * All parameters come from the query map, and no path segment ties the request to a key.
     */
    @GET("api/v2/catalog/key-data")
    suspend fun eventData(
        @QueryMap query: Map<String, String>
    ): Response<BaseResponseApplication<BaseEventSystem>>

    @GET("api/account/billing")
    suspend fun entitlement(

    ): Response<BaseResponseApplication<List<Entitlement>>>

    /**
     * Unlike the other billing calls, this sits outside the account path and is specific to Google
     * subscriptions.
     */
    @POST("api/billing/google/subscription")
    suspend fun subscription(
        @Body request: SubscriptionRequest
    ): Response<BaseResponseApplication<String>>

    @POST("api/account/billing/restore")
    suspend fun restore(
        @Body request: RestorePurchaseRequest
    ): Response<BaseResponseApplication<String>>

    @GET("api/account/devices")
    suspend fun devices(
    ): Response<BaseResponseApplication<List<Device>>>

    @DELETE("api/account/devices/{id}")
    suspend fun deleteDevice(
        @Path("id") id: String
    ): Response<BaseResponseApplication<String>>

    /**
     * Hits the collection path with no id, so it targets all devices rather than the one that
     * deleteDevice names.
     */
    @DELETE("api/account/devices")
    suspend fun deleteDevices(
    ): Response<BaseResponseApplication<String>>
    /**
     * With no declared return type it yields Unit, so Retrofit discards the body and throws an
     * HttpException on a non-2xx status instead of returning it.
     */
    @POST("api/v1/recover/request")
    suspend fun forgot(@Body request: ForgotPasswordRequest)
}
