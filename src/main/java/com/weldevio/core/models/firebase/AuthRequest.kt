package com.weldevio.core.models.firebase

import androidx.annotation.Keep

@Keep
data class AuthRequest(
    val deviceId: String,
    val accessToken: String? = null,
    val refreshToken: String = "",
    val state: String = "pending",
    val expire: String = System.currentTimeMillis().toString(),
    val expireToken: String = "0",
    val ip: String = "",
    val userAgent: String = "",
) {
    /**
     * No-argument constructor for reflective mappers; every field takes its default, with deviceId
     * empty.
     */
    constructor() : this("")
}
