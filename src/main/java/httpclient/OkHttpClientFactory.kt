package httpclient

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app's one shared OkHttp client; callers derive their own with newBuilder(). */
object OkHttpClientFactory {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun create(): OkHttpClient = client
}
