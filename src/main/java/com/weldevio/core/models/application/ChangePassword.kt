/*
 * Holds the old and new password, serialized under the keys old_password and password.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class ChangePassword(
    @SerialName(value = "old_password")
    public val oldPassword: String,
    @SerialName(value = "password")
    public val password: String,
)
