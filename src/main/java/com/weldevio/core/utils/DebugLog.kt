package com.weldevio.core.utils

import android.util.Log

/** The app's log, written to Android's log under each caller's tag. */
object DebugLog {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
