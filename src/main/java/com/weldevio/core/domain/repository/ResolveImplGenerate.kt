/*
 * Turns a link into a generated one via the service; null if the body lacks it.
 */
package com.weldevio.core.domain.repository

import com.weldevio.core.domain.model.thirdparty.GenerateResult

internal suspend fun ResolveImpl.generate(link: String): String? {
    val response = resolveInterface.generate(GenerateResult(link))
    val data = response.body()?.data?.link
    return data
}
