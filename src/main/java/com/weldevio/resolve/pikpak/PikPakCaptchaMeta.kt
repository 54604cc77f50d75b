/*
 * Carries captcha metadata whose properties map to snake_case JSON keys through
 * kotlinx.serialization.
 */
package com.weldevio.resolve.pikpak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so a reply that sends only some of these keys decodes
 * without failing.
 */
@Serializable
data class PikPakCaptchaMeta(
    @SerialName("captcha_sign") val captchaSign: String = "",
    @SerialName("client_version") val clientVersion: String = "",
    @SerialName("package_name") val packageName: String = "",
    val timestamp: String = "",
    @SerialName("user_id") val userId: String = "",
    val username: String = "",
    val email: String = "",
    @SerialName("phone_number") val phoneNumber: String = ""
)
