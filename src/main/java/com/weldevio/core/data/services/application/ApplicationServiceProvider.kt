/*
 * Declares the suspend Retrofit endpoints for registration, sign-in, token refresh, logout,
 * configuration, events and playback history. Calls that act on a signed-in user take the access
 * token as an explicit Authorization header argument, which Retrofit sends verbatim, so any scheme
 * prefix must already be in the string. Register, login, refresh, config and events send no token
 * at all. Most methods return a Response around BaseResponseApplication.
 */
package com.weldevio.core.data.services.application

import com.weldevio.core.models.application.AccessToken
import com.weldevio.core.models.application.BaseMediaPlayBack
import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.core.models.application.ChangePassword
import com.weldevio.core.models.application.ConfigApplication
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.models.application.LoginRequest
import com.weldevio.core.models.application.RefreshRequest
import com.weldevio.core.models.application.User
import com.weldevio.core.models.application.CatalogEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface ApplicationServiceProvider {
    @POST("register")
    suspend fun register(
        @Body request: LoginRequest
    ): Response<BaseResponseApplication<String>>

    @POST("signin/google")
    suspend fun signInWithGoogle(
        @Header("User-Agent") userAgent: String,
        @Header("client-id") clientId: String,
        @Body request: GoogleSignInRequest
    ): Response<BaseResponseApplication<AccessToken>>

    /**
     * Posts a single playback record but receives a list back. History, by contrast, returns one
     * record and insertPlayBack returns only a string.
     */
    @POST("account/playback/activity")
    suspend fun playbackActivity(
        @Header("Authorization") accessToken: String,
        @Body request: BaseMediaPlayBack
    ): Response<BaseResponseApplication<List<BaseMediaPlayBack>>>

    @POST("account/playback/history")
    suspend fun history(
        @Header("Authorization") accessToken: String,
        @Body request: BaseMediaPlayBack
    ): Response<BaseResponseApplication<BaseMediaPlayBack>>

    @GET("account/playback/histories")
    suspend fun histories(
        @Header("Authorization") accessToken: String
    ): Response<BaseResponseApplication<List<BaseMediaPlayBack>>>

    @POST("account/playback/insert")
    suspend fun insertPlayBack(
        @Header("Authorization") accessToken: String,
        @Body request: BaseMediaPlayBack
    ): Response<BaseResponseApplication<String>>

    @GET("config")
    suspend fun configApplication(
    ): Response<BaseResponseApplication<ConfigApplication>>


    @GET("catalog/event")
    suspend fun events(
    ): Response<BaseResponseApplication<List<CatalogEvent>>>


    /**
     * With no return type this yields Unit: the body is dropped and a non-2xx status throws rather
     * than being returned.
     */
    @GET("sync/catalogs")
    suspend fun catalogs(
    )

    /**
     * Retrofit converts the Int version to its string form for the header.
     */
    @GET("account/information")
    suspend fun account(
        @Header("Authorization") accessToken: String,
        @Header("Version") version: Int
    ): Response<BaseResponseApplication<User>>

    @PUT("account/remove")
    suspend fun remove(
        @Header("Authorization") accessToken: String
    ): Response<BaseResponseApplication<String>>


    @PUT("account/change-password")
    suspend fun changePassword(
        @Header("User-Agent") userAgent: String,
        @Header("Authorization") accessToken: String,
        @Body request: ChangePassword
    ): Response<BaseResponseApplication<String>>

    /**
     * Carries no Authorization header, so the credentials for renewal travel only in the body.
     * Like login, it answers with a fresh AccessToken.
     */
    @POST("refresh")
    suspend fun refresh(
        @Body refreshRequest: RefreshRequest
    ): Response<BaseResponseApplication<AccessToken>>

    @POST("login")
    suspend fun login(
        @Body request: LoginRequest
    ): Response<BaseResponseApplication<AccessToken>>

    @POST("account/logout")
    suspend fun logout(
        @Header("User-Agent") userAgent: String,
        @Header("Authorization") accessToken: String,
    ): Response<BaseResponseApplication<String>>
}
