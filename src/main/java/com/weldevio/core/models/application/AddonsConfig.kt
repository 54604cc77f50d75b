/*
 * Holds the serializable credentials and settings for one debrid add-on.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only debrid and apikey are required; the other fields default to empty strings when absent.
 */
@Keep
@Serializable
data class AddonsConfig(
    val debrid: String,
    val apikey: String,
    @SerialName("refresh_token") val refreshToken: String = "",
    val email:String = "",
    @SerialName("client_id") val clientID: String = "",
    @SerialName("client_secret") val clientSecret: String = "",
    val expire:String = ""
)
