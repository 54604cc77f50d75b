/*
 * Describes a user record for kotlinx.serialization, where two snake_case keys map to camelCase
 * properties.
 */
package lb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode as empty strings or false.
 */
@Serializable
@SerialName(value = "com.weldevio.core.models.addons.thirdparty.ResolveUser")
class ResolveUser (
    val id: String = "",
    val email: String = "",
    @SerialName(value = "subscription_status")
    val subscriptionStatus: String = "",
    @SerialName(value = "has_usenet")
    val hasUsenet: Boolean = false
) {
}
