/*
 * Pairs the debrid string with a boolean status for serialization.
 */
package com.weldevio.core.models.application

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
public data class ChangeStatusAddons(public val debrid: String, public val status: Boolean)
