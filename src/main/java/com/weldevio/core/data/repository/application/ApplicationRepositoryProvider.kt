/*
 * Turns each remote call of the injected service into an ApiResult instead of a raw response or
 * exception. Each public suspend method builds its request, calls the service inside safeApiCall,
 * and maps the response the same way: Success with the body, or HttpError with status code,
 * message and error text. safeApiCall turns anything thrown into a matching failure result, so
 * only coroutine cancellation reaches callers as an exception. The service is the only field and
 * the methods share no other state, so they can be called in any order.
 */
package com.weldevio.core.data.repository.application

import com.weldevio.core.data.services.application.ApplicationServiceProvider
import com.weldevio.core.models.application.BaseMediaPlayBack
import com.weldevio.core.models.application.ChangePassword
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.models.application.LoginRequest
import com.weldevio.core.models.application.RefreshRequest
import com.weldevio.core.utils.DebugLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import result.ApiResult
import result.HttpError
import result.NetworkError
import result.SocketTimeoutResult
import result.SslError
import result.Success
import result.UnknownError
import result.UnknownHostError

class ApplicationRepositoryProvider @Inject constructor(private val service: ApplicationServiceProvider) {
    /**
     * The version parameter defaults to 183 here, in login and in register, so callers that omit
     * it all send that same value.
     */
    suspend fun account(accessToken: String, version: Int = 183): ApiResult {
        return safeApiCall {
            val response = service.account(accessToken = accessToken, version = version)
            val body = response.body()
            // Success needs both a 2xx status and a non-null body. A 204 response with no content,
            // for example, has no body, so it falls to HttpError carrying code 204.
            if (response.isSuccessful && body != null) Success(body) else {
                // Reading the error body can throw. That failure becomes null here, so the HTTP
                // status is still reported rather than escaping to safeApiCall and becoming a
                // NetworkError.
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                // errorJson is null when there is no error body, for example on a 2xx response
                // with a null body, or when reading it failed.
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun changePassword(
        accessToken: String,
        oldPassword: String,
        newPassword: String
    ): ApiResult {
        return safeApiCall {
            val password = ChangePassword(
                oldPassword = oldPassword,
                password = newPassword
            )
            val response = service.changePassword(
                userAgent = System.getProperty("http.agent") ?: "",
                accessToken = accessToken,
                request = password,
            )
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun configApplication(): ApiResult {
        return safeApiCall {
            // No token or request body is sent, and the response goes through the same
            // Success/HttpError mapping as account.
            val response = service.configApplication()
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun login(
        email: String,
        password: String,
        deviceId: String,
        version: Int = 183
    ): ApiResult {
        return safeApiCall {
            // The arguments are positional, so their order must match LoginRequest's parameters:
            // email, password, deviceId, version.
            val request = LoginRequest(email, password, deviceId, version)
            val response = service.login(request)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun logout(accessToken: String): ApiResult {
        return safeApiCall {
            // The response body must be non-null for Success, so a logout answered with an empty
            // 2xx body is reported as HttpError.
            val response = service.logout(
                userAgent = System.getProperty("http.agent") ?: "",
                accessToken = accessToken,
            )
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun playbackActivity(
        accessToken: String,
        request: BaseMediaPlayBack,
    ): ApiResult {
        return safeApiCall {
            // The access token and the playback request are passed positionally, so their order
            // must match the service method's parameters.
            val response = service.playbackActivity(accessToken, request)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun refresh(token: String): ApiResult {
        return safeApiCall {
            // Only the given token is sent, wrapped in RefreshRequest. No access token header is
            // involved, so this call does not depend on a still-valid access token.
            val request = RefreshRequest(token)
            val response = service.refresh(request)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun register(
        email: String,
        password: String,
        version: Int = 183
    ): ApiResult {
        return safeApiCall {
            // deviceId is left at its default value
            val request = LoginRequest(email = email, password = password, version = version)
            // Registration reuses LoginRequest as its payload, so any change to that class also
            // changes what register sends.
            val response = service.register(request)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun remove(accessToken: String): ApiResult {
        return safeApiCall {
            // The access token is the only input here, passed positionally.
            val response = service.remove(accessToken)
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    suspend fun signInWithGoogle(webClientId: String, request: GoogleSignInRequest): ApiResult {
        return safeApiCall {
            // webClientId travels as the service's clientId argument, next to the user agent and
            // the Google sign-in request.
            val response = service.signInWithGoogle(
                userAgent = System.getProperty("http.agent") ?: "",
                clientId = webClientId,
                request = request
            )
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else {
                val errorJson = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                HttpError(response.code(), response.message(), errorJson)
            }
        }
    }

    // Runs the call and maps any thrown error to the matching failure result.
    private inline fun safeApiCall(call: () -> ApiResult): ApiResult {
        // Every Throwable is caught and only a CancellationException is rethrown. Anything else
        // that is not an IOException becomes UnknownError.
        return try {
            // Everything inside the lambda is covered, including request construction and body
            // mapping. Because the function is inline, the service's suspend calls may run inside
            // this non-suspend lambda.
            call()
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working. If it were caught, a cancelled
            // caller would get UnknownError and keep running.
            if (e is CancellationException) throw e
            // Every caught failure is logged once here, before being mapped, whatever result it
            // becomes.
            DebugLog.log("safeApiCall", e.toString())
            // Branch order matters: UnknownHostException, SocketTimeoutException and SSLException
            // are all IOException subclasses. If the IOException branch came first, they would all
            // become NetworkError.
            when (e) {
                is UnknownHostException -> UnknownHostError(e)
                is SocketTimeoutException -> SocketTimeoutResult(e)
                is SSLException -> SslError(e)
                is IOException -> NetworkError(e)
                else -> UnknownError(e)
            }
        }
    }
}
