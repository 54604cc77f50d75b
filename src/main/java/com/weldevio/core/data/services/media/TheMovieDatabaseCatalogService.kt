/*
 * Declares suspend Retrofit calls against a catalog API, with paths relative to the configured
 * base URL. Every method takes a QueryMap, so callers supply all query parameters on each call.
 * Each call returns a Response wrapper, so non-success HTTP statuses come back as values for the
 * caller to check rather than being thrown. The calls share no state and can be made in any order.
 */
package com.weldevio.core.data.services.media

import rb.CatalogPage
import rb.CertificationList
import rb.Countries
import rb.Episodes
import rb.ExternalFind
import rb.MovieDetail
import rb.Person
import rb.ProviderList
import rb.ShowDetail

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TheMovieDatabaseCatalogService {
    @GET("{type}/{key}")
    suspend fun catalogs(
        @Path("type") type: String,
        @Path("key", encoded = true) key: String,
        @QueryMap options: Map<String, String>
        ): Response<CatalogPage>

    /**
     * Uses the same bare path template as find. Because the segment is not encoded, a value with
     * slashes becomes several path segments, and only the declared return type decides how the
     * body is parsed.
     */
    @GET("{path}")
    suspend fun discovers(
        @Path("path", encoded = true) path: String,
        @QueryMap options: Map<String, String>
        ): Response<CatalogPage>

    @GET("configuration/countries")
    suspend fun countries(
        @QueryMap options: Map<String, String>
    ): Response<List<Countries>>

    @GET("{path}")
    suspend fun find(
        @Path("path", encoded = true) path: String,
        @QueryMap options: Map<String, String>
        ): Response<ExternalFind>

    @GET("certification/{type}/list")
    suspend fun certifications(
        @Path("type") type: String,
        @QueryMap options: Map<String, String>
        ): Response<CertificationList>

    @GET("movie/{id}")
    suspend fun movie(
        @Path("id") id: String,
        @QueryMap options: Map<String, String>
        ): Response<MovieDetail>

    @GET("watch/providers/{type}")
    suspend fun providers(
        @Path("type") type: String,
        @QueryMap options: Map<String, String>
    ): Response<ProviderList>

    @GET("tv/{id}")
    suspend fun tv(
        @Path("id") id: String,
        @QueryMap options: Map<String, String>
        ): Response<ShowDetail>

    @GET("tv/{id}/season/{season_number}")
    suspend fun eps(
        @Path("id") id: String,
        @Path("season_number") num: String,
        @QueryMap options: Map<String, String>
        ): Response<Episodes>

    @GET("person/{id}")
    suspend fun person(
        @Path("id", encoded = true) id: String,
        @QueryMap options: Map<String, String>
        ): Response<Person>
}
