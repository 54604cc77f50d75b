package network

/** The outcome of a server call: its data, or the error that stopped it. */
sealed interface ApiResult<out T>

data class ApiSuccess<out T>(val data: T) : ApiResult<T>

data class ApiError(val error: Throwable) : ApiResult<Nothing>
