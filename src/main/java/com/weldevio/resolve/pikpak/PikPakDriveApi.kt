/*
 * Declares Retrofit suspend endpoints for adding, fetching, listing and trashing drive files,
 * listing tasks and reading VIP info.
 */
package com.weldevio.resolve.pikpak

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.PikPakAddFileRequest
import unnamed.PikPakFile
import unnamed.PikPakFileList
import unnamed.PikPakTaskList
import unnamed.PikPakTrashRequest
import unnamed.PikPakTrashResponse
import unnamed.PikPakVipInfo

interface PikPakDriveApi {

    /**
     * The body describes the file to create, and the reply carries the resulting task.
     */
    @POST("drive/v1/files")
    suspend fun addFile(@Body body: PikPakAddFileRequest): PikPakAddFileResponse

    /**
     * Retrofit inserts the id into the URL as an encoded path segment.
     */
    @GET("drive/v1/files/{id}")
    suspend fun getFile(@Path("id") id: String): PikPakFile

    // By default only completed, non-trashed files are listed
    @GET("drive/v1/files")
    suspend fun listFiles(
        @Query("parent_id") parentId: String? = null,
        @Query("filters") filters: String? = "{\"trashed\":{\"eq\":false},\"phase\":{\"eq\":\"PHASE_TYPE_COMPLETE\"}}",
        @Query("limit") limit: Int? = null,
        @Query("page_token") pageToken: String? = null
    ): PikPakFileList

    /**
     * Unlike listFiles, limit and filters have no defaults, so callers must pass them; passing
     * null leaves that query parameter out.
     */
    @GET("drive/v1/tasks")
    suspend fun listTasks(
        @Query("type") type: String,
        @Query("limit") limit: Int?,
        @Query("filters") filters: String?
    ): PikPakTaskList

    @GET("vip/v1/vip/info")
    suspend fun getVipInfo(): PikPakVipInfo

    /**
     * Uses the colon-suffixed batchTrash action on the files path, which sends the request body in
     * a single call.
     */
    @POST("drive/v1/files:batchTrash")
    suspend fun trashFiles(@Body body: PikPakTrashRequest): PikPakTrashResponse
}
