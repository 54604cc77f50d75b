package com.weldevio.core.thirdparty.resolve

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import preferences.AppPreferences

/**
 * Signs each call to the account API with the stored session: the Authorization header is the
 * stored access token (with its scheme), read at each call so a new login applies at once.
 */
class ResolveInterceptor(private val context: Context, private val mode: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = AppPreferences.getAccessToken(context)
        val request = chain.request().newBuilder()
            .apply { if (accessToken.isNotEmpty()) header("Authorization", accessToken) }
            .build()
        return chain.proceed(request)
    }
}
