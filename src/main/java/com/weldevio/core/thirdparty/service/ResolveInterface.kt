/*
 * Declares the Retrofit endpoints of a remote service for magnets, generated links and the user
 * account. The magnet endpoints cover checking, adding, fetching, listing and deleting. Each call
 * suspends and returns the raw Retrofit Response around an ApiResponse, so callers must read
 * body() themselves, as loadFiles does with body()?.data.
 */
package com.weldevio.core.thirdparty.service

import model.AddFileResolve
import model.ApiResponse
import model.CheckFileCached
import model.FileListPage
import model.GenerateRequest
import model.LinkRequest
import model.ResolveUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ResolveInterface {

    @GET("magnets")
    suspend fun check(
        @Query("magnet") magnet: String
    ): Response<ApiResponse<CheckFileCached>>

    @POST("magnets")
    suspend fun request(
        @Body request: LinkRequest
    ): Response<ApiResponse<AddFileResolve>>

    @GET("magnets/{id}")
    suspend fun file(
        @Path("id") id: String
    ): Response<ApiResponse<AddFileResolve>>

    /**
     * This shares the GET magnets path with check, and only the query map, such as offset, sets
     * the listing apart.
     */
    @GET("magnets")
    suspend fun files(
        @QueryMap query: Map<String, String>
    ): Response<ApiResponse<FileListPage>>

    @POST("link/generate")
    suspend fun generate(
        @Body request: GenerateRequest
    ): Response<ApiResponse<GenerateRequest>>

    @DELETE("magnets/{id}")
    suspend fun delete(
        @Path("id") id: String
    ): Response<ApiResponse<GenerateRequest>>

    @GET("user")
    suspend fun user(): Response<ApiResponse<ResolveUser>>
}
