/*
 * A Retrofit interface of three suspending POST calls, each taking its target URL per call through
 * @Url and a JSON request body, and returning the raw Response around a BaseResponseOrion payload.
 */
package com.weldevio.core.data.services.stream

import com.weldevio.core.models.streams.AuthCodeResponse
import com.weldevio.core.models.streams.AuthO
import com.weldevio.core.models.streams.BaseResponseOrion
import com.weldevio.core.models.streams.MakeRequestAuthCodeO
import com.weldevio.core.models.streams.RequestAuthCodeO
import com.weldevio.core.models.streams.RequestGetUserO
import com.weldevio.core.models.streams.UserO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface OrionServiceProvider {

  @POST
  suspend fun authApiKeyFlow(
    @Url url: String,
    @Body apikeyFlow: RequestGetUserO,
  ): Response<BaseResponseOrion<UserO>>

  @POST
  suspend fun authCodeFlow(
    @Url url: String,
    @Body authBody: RequestAuthCodeO,
  ): Response<BaseResponseOrion<AuthO>>

  @POST
  suspend fun makeAuthCodeFlow(
    @Url url: String,
    @Body authBody: MakeRequestAuthCodeO,
  ): Response<BaseResponseOrion<AuthCodeResponse>>
}
