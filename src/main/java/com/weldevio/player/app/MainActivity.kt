/*
 * Hosts the app's Compose UI in one activity. It applies the stored language to the base context
 * before creation and forwards picture-in-picture changes to an optional listener. On create it
 * registers a lifecycle observer, sets the analytics instance and composes the startup and screen
 * setup, plus the login screen when no access token is stored.
 */
package com.weldevio.player.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.produceState
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.weldevio.core.data.viewmodels.application.ApplicationViewModel
import com.weldevio.core.models.application.ConfigApplication
import com.weldevio.core.utils.DeviceIdUtils
import com.weldevio.player.view.authentication.application.LoginTV
import dagger.hilt.android.AndroidEntryPoint
import listeners.LifecycleListener
import preferences.AppPreferences
import tracking.Analytics
import java.util.Locale

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Receives each PiP mode change after the superclass handles it; while null nothing is called.
     */
    var pipModeListener: ((Boolean) -> Unit)? = null

    // ── PiP ───────────────────────────────────────────────────────────────────

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipModeListener?.invoke(isInPictureInPictureMode)
    }

    override fun attachBaseContext(newBase: Context) {
        // An empty preference or "en" leaves the context unchanged; for example "fr" builds a
        // French locale, makes it the process default and gives it a matching layout direction, so
        // right-to-left languages mirror the layout.
        val lang = AppPreferences.getLanguage(newBase).takeIf {
            it.isNotEmpty() && it != "en"
        }.orEmpty()

        val context = if (lang.isNotEmpty()) {
            val locale = Locale.Builder().setLanguage(lang).build()
            Locale.setDefault(locale)
            val config = Configuration(newBase.resources.configuration).apply {
                setLocale(locale)
                setLayoutDirection(locale)
            }
            newBase.createConfigurationContext(config)
        } else {
            newBase
        }

        super.attachBaseContext(context)
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is given finish() so the observer can close this activity.
        ActivityStateObserver.register(lifecycleListener = LifecycleListener({ finish() }, this))
        // Set before setContent so composables started there find it assigned.
        Analytics.instance = Firebase.analytics
        setContent {
            LoggedInSetup()
            ScreenSetup(this@MainActivity)
            // Without a stored session the login screen shows, once the app's config has come; after a login
            // it starts this activity again.
            if (AppPreferences.getAccessToken(this@MainActivity).isEmpty()) {
                val app = hiltViewModel<ApplicationViewModel>()
                produceState<ConfigApplication?>(null) { value = app.configApplication() }.value?.let {
                    LoginTV(it, DeviceIdUtils.getDeviceId(this@MainActivity))
                }
            }
        }
    }
}
