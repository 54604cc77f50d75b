package com.weldevio.core.data.repository.firebase

import android.os.Build
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.weldevio.core.models.application.Device

/**
 * The devices' nodes of the Realtime Database ("devices/<device id>").
 */
object FirebaseRepository {

    val devicesReference: DatabaseReference get() = FirebaseDatabase.getInstance().getReference("devices")

    /** Writes this device's record, with the time of this start as its last login. */
    fun registerDevice(deviceId: String) {
        devicesReference.child(deviceId).setValue(
            Device(
                deviceId = deviceId,
                deviceOs = "Android ${Build.VERSION.RELEASE}",
                lastLogin = System.currentTimeMillis().toString(),
            )
        )
    }
}
