package result

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/** The outcome of one call to the app's API: the body of a 2xx reply, or how the call failed. */
sealed class ApiResult

data class Success(val body: Any) : ApiResult()

data class HttpError(val code: Int, val message: String, val errorJson: String?) : ApiResult()

data class UnknownHostError(val error: UnknownHostException) : ApiResult()

data class SocketTimeoutResult(val error: SocketTimeoutException) : ApiResult()

data class SslError(val error: SSLException) : ApiResult()

data class NetworkError(val error: IOException) : ApiResult()

data class UnknownError(val error: Throwable) : ApiResult()
