/*
 * Holds a user's trial and premium state, mapping snake_case serialized keys to camelCase
 * properties.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @Keep data class Trial(@SerialName("status_user") val statusUser: String = TypeUser.EXPIRES.value,
                                                                 @SerialName("premium_left") val premiumLeft: Long,
                                                                 @SerialName("premium_expires_at") val premiumExpiresAt: String,
                                                                 @SerialName("trial_left") val trialsLeft: Long,
                                                                 @SerialName("trial_expires_at") val trialsExpiresAt: String) {
    public companion object
}
