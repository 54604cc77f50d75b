/*
 * Plain holder for an email, password and creation time in milliseconds.
 */
package com.weldevio.core.models.firebase

import androidx.annotation.Keep

@Keep
data class QRLoginWithDevice(
    val email: String? = null,
    val password: String? = null,
    val time: Long = System.currentTimeMillis()
)
