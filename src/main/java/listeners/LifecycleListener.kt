package listeners

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

/** Follows [activity]'s lifecycle; [onFinish] closes the activity. */
class LifecycleListener(
    val onFinish: () -> Unit,
    val activity: AppCompatActivity,
) : DefaultLifecycleObserver
