package com.weldevio.core.models.firebase

import androidx.annotation.Keep

@Keep
data class AuthRequest(
    val device_id: String,
    val accessToken: String? = null,
    val refreshToken: String = "",
    val state: String = "pending",
    val created_at: String = System.currentTimeMillis().toString(),
    val expired_at: String = System.currentTimeMillis().toString(),
    val expireToken: String = "0",
    val ip: String = "",
    val user_agent: String = "",
) {
    /**
     * No-argument constructor for reflective mappers; every field takes its default, with device_id
     * empty.
     */
    constructor() : this("")
}
