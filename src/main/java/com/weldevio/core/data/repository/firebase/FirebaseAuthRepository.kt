package com.weldevio.core.data.repository.firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.weldevio.core.models.firebase.AuthRequest

/**
 * The device-link nodes of the Realtime Database ("users/<user code>"): the device publishes its request under
 * the code it shows, and the web page writes the access token into that node.
 */
object FirebaseAuthRepository {

    val userReference: DatabaseReference get() = FirebaseDatabase.getInstance().getReference("users")

    /** The listener attached to each code's node, by code. */
    val listeners = mutableMapOf<String, ValueEventListener>()

    /** The code this device last worked with. */
    var userCode: String = ""
        private set

    fun storeUserCode(code: String) {
        userCode = code
    }

    /** Detaches the listener of [code] and deletes its node. */
    fun removeUser(code: String) {
        listeners.remove(code)?.let { userReference.child(code).removeEventListener(it) }
        userReference.child(code).removeValue()
    }

    fun saveAuthRequest(code: String, request: AuthRequest) {
        userReference.child(code).setValue(request)
    }
}
