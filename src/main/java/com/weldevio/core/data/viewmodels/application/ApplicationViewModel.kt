package com.weldevio.core.data.viewmodels.application

import android.content.Context
import androidx.lifecycle.ViewModel
import com.weldevio.core.data.repository.application.ApplicationRepositoryProvider
import com.weldevio.core.data.services.application.GoogleSignInUtils
import com.weldevio.core.models.application.AccessToken
import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.core.models.application.ConfigApplication
import com.weldevio.core.models.application.GoogleSignInRequest
import com.weldevio.core.models.application.User
import com.weldevio.core.utils.DebugLog
import com.weldevio.core.utils.ScreenApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.AppPreferences
import result.ApiResult
import result.Success
import javax.inject.Inject

/**
 * The signed-in user's profile, loaded from the app's API with the stored session, and the dashboard's tabs;
 * the app's config and the sign-ins of the login screen.
 */
@HiltViewModel
class ApplicationViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ApplicationRepositoryProvider,
) : ViewModel() {

    private val _profileData = MutableStateFlow(ProfileState())
    val profileData: StateFlow<ProfileState> = _profileData.asStateFlow()

    private val _dashboard = MutableStateFlow(DashboardState())
    val dashboard: StateFlow<DashboardState> = _dashboard.asStateFlow()

    /** Without a stored session, or when the API refuses it, the profile stays without a user. */
    suspend fun loadProfile() {
        val accessToken = AppPreferences.getAccessToken(context)
        if (accessToken.isEmpty()) return
        val result = repository.account(accessToken)
        val user = result.data<User>()
        if (user == null) DebugLog.log("ApplicationViewModel", "profile not loaded: $result")
        _profileData.value = ProfileState(user = user)
    }

    /** The app's config (GET config), or null when the API gives none. */
    suspend fun configApplication(): ConfigApplication? = repository.configApplication().data()

    /** The app's access token for a Google account, or null when the API refuses it. */
    suspend fun signInWithGoogle(request: GoogleSignInRequest): AccessToken? =
        repository.signInWithGoogle(GoogleSignInUtils.webClientId(), request).data()

    /**
     * The account of an access token that the web gave this device, which then becomes the stored session;
     * null when the API refuses the token.
     */
    suspend fun exchangeAccessToken(accessToken: String, version: Int): User? {
        val session = "Bearer $accessToken"
        val result = repository.account(session, version)
        val user = result.data<User>()
        if (user == null) DebugLog.log("ApplicationViewModel", "access token refused: $result")
        else AppPreferences.saveAccessToken(context, session)
        return user
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> ApiResult.data(): T? = ((this as? Success)?.body as? BaseResponseApplication<T>)?.data

    fun setDashboard(mode: Int, icons: List<Int>, titles: List<String>, screens: List<ScreenApplication>) {
        _dashboard.value = DashboardState(mode, icons, titles, screens)
    }
}
