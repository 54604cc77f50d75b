/*
 * Carries a list of packages under a data key.
 */
package com.weldevio.core.models.addons.pkg

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BasePackageRequest(
    val data: List<BasePackage>,
)
