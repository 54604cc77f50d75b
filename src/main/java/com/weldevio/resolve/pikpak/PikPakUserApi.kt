/*
 * Declares Retrofit endpoints for a PikPak account: reading the current user, starting a captcha,
 * signing in and refreshing a token. Each one is a suspend function whose path resolves against
 * the Retrofit instance's base URL. Only getUser sends an Authorization header, and it passes the
 * given string unchanged.
 */
package com.weldevio.resolve.pikpak

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import unnamed.PikPakCaptchaInitRequest
import unnamed.PikPakCaptchaInitResponse
import unnamed.PikPakRefreshTokenRequest
import unnamed.PikPakSigninRequest
import unnamed.PikPakSigninResponse
import unnamed.PikPakTokenResponse
import unnamed.PikPakUser

interface PikPakUserApi {
    @GET("v1/user/me")
    suspend fun getUser(@Header("Authorization") auth: String): PikPakUser

    /**
     * Request and response bodies are converted by whichever converter the Retrofit instance is
     * built with.
     */
    @POST("v1/shield/captcha/init")
    suspend fun initCaptcha(@Body body: PikPakCaptchaInitRequest): PikPakCaptchaInitResponse

    @POST("v1/auth/signin")
    suspend fun signin(@Body body: PikPakSigninRequest): PikPakSigninResponse

    @POST("v1/auth/token")
    suspend fun refreshToken(@Body body: PikPakRefreshTokenRequest): PikPakTokenResponse
}
