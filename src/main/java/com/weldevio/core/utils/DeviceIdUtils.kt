package com.weldevio.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** This device's id: Android's id of the app on this device. */
object DeviceIdUtils {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
