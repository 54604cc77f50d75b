/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served here): the
 * members the app calls, over one in-memory tree of this process. Writes reach the value listeners of their
 * node on the main thread, as the SDK delivers them.
 */
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {

    internal val values = mutableMapOf<String, Any>()
    internal val listeners = mutableMapOf<String, MutableList<ValueEventListener>>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    internal fun write(path: String, value: Any?) {
        synchronized(this) { if (value == null) values.remove(path) else values[path] = value }
        notify(path)
    }

    internal fun notify(path: String) {
        val (snapshot, targets) = synchronized(this) {
            DataSnapshot(path.substringAfterLast('/'), values[path]) to listeners[path].orEmpty().toList()
        }
        targets.forEach { listener -> main.post { listener.onDataChange(snapshot) } }
    }

    companion object {
        private val instance = FirebaseDatabase()
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
