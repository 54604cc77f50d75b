package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's Firebase Analytics instance, set by MainActivity when it starts. */
object Analytics {
    var instance: FirebaseAnalytics? = null
}
