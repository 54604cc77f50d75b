package traktheaders

import com.weldevio.nativelib.base.NativeLib
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers that every Trakt API call carries: the API version and the app's client id. */
class TraktHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val clientId = NativeLib.decode(
            "d23702fa01cdefbd5211bc2bb2e70927bfe90a47077cb4828b8cc76049ad0ecd97a10bcc72d7132c485ddf623ed68752aefbc2323b8f24e96a05a69101e25bc334fa8dd4ad41c0f8e33aa4fa82e5f23b",
            NativeLib.privateKey()
        )
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("trakt-api-version", "2")
            .header("trakt-api-key", clientId)
            .build()
        return chain.proceed(request)
    }
}
