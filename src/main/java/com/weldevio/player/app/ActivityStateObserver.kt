package com.weldevio.player.app

import listeners.LifecycleListener

/** Attaches an activity's lifecycle listener to that activity's lifecycle. */
object ActivityStateObserver {

    fun register(lifecycleListener: LifecycleListener) {
        lifecycleListener.activity.lifecycle.addObserver(lifecycleListener)
    }
}
