/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served here):
 * one node of the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    val key: String get() = path.substringAfterLast('/')

    fun child(pathString: String): DatabaseReference = DatabaseReference(database, "$path/${pathString.trim('/')}")

    fun setValue(value: Any?) = database.write(path, value)

    fun removeValue() = database.write(path, null)

    /** The listener gets the node's current value at once, then every change. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(database) { database.listeners.getOrPut(path) { mutableListOf() } += listener }
        database.notify(path)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database) { database.listeners[path]?.remove(listener) }
    }
}
