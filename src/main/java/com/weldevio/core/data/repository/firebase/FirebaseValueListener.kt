package com.weldevio.core.data.repository.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.weldevio.core.models.firebase.AuthRequest
import com.weldevio.core.utils.DebugLog

/** Hands each value of the node of [key] to [onData] (null when the node is empty), and a cancellation to [onCancelled]. */
class FirebaseValueListener(
    private val key: String,
    private val onCancelled: () -> Unit,
    private val onData: (AuthRequest?) -> Unit,
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        onData(snapshot.getValue(AuthRequest::class.java))
    }

    override fun onCancelled(error: DatabaseError) {
        DebugLog.log("FirebaseValueListener", "$key: ${error.message}")
        onCancelled()
    }
}
