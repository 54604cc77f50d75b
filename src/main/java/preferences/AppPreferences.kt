/*
 * Reads and writes the app's settings and session in the private SharedPreferences file
 * app_preferences, opening it by name through the context on each call. Getters fall back to a
 * default when a key is absent: empty text for the language and the token, and 0 for the dashboard
 * mode.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's settings and session, kept in one SharedPreferences file. */
object AppPreferences {

    private const val NAME = "app_preferences"
    private const val LANGUAGE = "language"
    private const val MODES = "modes"
    private const val ACCESS_TOKEN = "access_token"
    private const val EMAIL = "email"

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getLanguage(context: Context): String = getPreferences(context).getString(LANGUAGE, "").orEmpty()

    fun getDashboardMode(context: Context): Int = getPreferences(context).getInt(MODES, 0)

    fun getAccessToken(context: Context): String = getPreferences(context).getString(ACCESS_TOKEN, "").orEmpty()

    /**
     * apply() writes to disk in the background, but the new value can be read from this file at
     * once.
     */
    fun saveAccessToken(context: Context, token: String) {
        getPreferences(context).edit().putString(ACCESS_TOKEN, token).apply()
    }

    fun saveEmail(context: Context, email: String) {
        getPreferences(context).edit().putString(EMAIL, email).apply()
    }
}
