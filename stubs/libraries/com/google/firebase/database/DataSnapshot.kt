/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served here): a node's
 * value as it was written.
 */
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, val value: Any?) {

    fun exists(): Boolean = value != null

    fun <T> getValue(valueType: Class<T>): T? = if (valueType.isInstance(value)) valueType.cast(value) else null
}
