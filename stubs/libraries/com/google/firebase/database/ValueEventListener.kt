/*
 * Stand-in for Firebase Realtime Database's ValueEventListener (firebase-database is not served here).
 */
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
