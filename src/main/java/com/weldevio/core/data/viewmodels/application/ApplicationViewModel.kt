package com.weldevio.core.data.viewmodels.application

import android.content.Context
import androidx.lifecycle.ViewModel
import com.weldevio.core.data.repository.application.ApplicationRepositoryProvider
import com.weldevio.core.models.application.BaseResponseApplication
import com.weldevio.core.models.application.User
import com.weldevio.core.utils.DebugLog
import com.weldevio.core.utils.ScreenApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.AppPreferences
import result.Success
import javax.inject.Inject

/** The signed-in user's profile, loaded from the app's API with the stored session, and the dashboard's tabs. */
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
        @Suppress("UNCHECKED_CAST")
        val user = ((result as? Success)?.body as? BaseResponseApplication<User>)?.data
        if (user == null) DebugLog.log("ApplicationViewModel", "profile not loaded: $result")
        _profileData.value = ProfileState(user = user)
    }

    fun setDashboard(mode: Int, icons: List<Int>, titles: List<String>, screens: List<ScreenApplication>) {
        _dashboard.value = DashboardState(mode, icons, titles, screens)
    }
}
