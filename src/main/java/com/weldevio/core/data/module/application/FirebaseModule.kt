/*
 * Plain accessors, outside Hilt, for the default Firebase app's Firestore and Auth instances,
 * fetched on each call.
 */
package com.weldevio.core.data.module.application

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

object FirebaseModule {
    fun firestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()
}
